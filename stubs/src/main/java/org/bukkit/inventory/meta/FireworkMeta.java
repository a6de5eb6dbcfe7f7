// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;

public class FireworkMeta extends ItemMeta {

	private List<FireworkEffect> effects = new ArrayList<FireworkEffect>();
	private int power;

	public void addEffect(FireworkEffect effect) {
		effects.add(effect);
	}

	public List<FireworkEffect> getEffects() {
		return new ArrayList<FireworkEffect>(effects);
	}

	public int getPower() {
		return power;
	}

	/**
	 * Accepts any number; Bukkit throws IllegalArgumentException outside 0 to 127.
	 */
	public void setPower(int power) {
		this.power = power;
	}

	public FireworkMeta clone() {
		FireworkMeta copy = (FireworkMeta) super.clone();
		copy.effects = getEffects();
		return copy;
	}

	public String toString() {
		return effects.isEmpty() ? super.toString() : (super.toString() + " power " + power + " " + effects).trim();
	}
}
