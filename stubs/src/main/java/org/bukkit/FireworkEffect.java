// Stand-in for the Bukkit 1.7.9 API (no registry serves it): only what AdministrationPanel calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public final class FireworkEffect {

	public enum Type { BALL, BALL_LARGE, STAR, BURST, CREEPER }

	private final boolean flicker, trail;
	private final List<Color> colors, fades;
	private final Type type;

	private FireworkEffect(Builder b) {
		flicker = b.flicker;
		trail = b.trail;
		colors = b.colors;
		fades = b.fades;
		type = b.type;
	}

	public static Builder builder() {
		return new Builder();
	}

	public String toString() {
		return type + " " + colors + " fade " + fades + (flicker ? " flicker" : "") + (trail ? " trail" : "");
	}

	public static final class Builder {
		private boolean flicker, trail;
		private final List<Color> colors = new ArrayList<Color>(), fades = new ArrayList<Color>();
		private Type type = Type.BALL;

		public Builder flicker(boolean flicker) {
			this.flicker = flicker;
			return this;
		}

		public Builder trail(boolean trail) {
			this.trail = trail;
			return this;
		}

		public Builder withColor(Color color) {
			colors.add(color);
			return this;
		}

		public Builder withFade(Color color) {
			fades.add(color);
			return this;
		}

		public Builder with(Type type) {
			this.type = type;
			return this;
		}

		/**
		 * Builds even with no colour, which Bukkit rejects with an exception; the effect also
		 * shares the builder's lists, where Bukkit copies them.
		 */
		public FireworkEffect build() {
			return new FireworkEffect(this);
		}
	}
}
