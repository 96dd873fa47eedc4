/*
 * Animates the height of one Control or Region through the grow and shrink hooks of
 * GrowShrinkButton. Each constructor stores its node and sets type, which picks the branch that
 * grow and shrink take into the Util height helpers. The base class stores the finished handler
 * just before calling grow or shrink, so each helper gets the handler for the current direction.
 */
package de.bratatra.fl.cc.ui.control;

import de.bratatra.fl.cc.ui.Util;

import javafx.scene.control.Control;
import javafx.scene.layout.Region;

public final class GrowShrinkHeightButton extends GrowShrinkButton {
	private Control control;
	private Region region;
	private final double prefHeight;
	private final double millis;
	/**
	 * Tells which of control and region the constructor set; the other one stays null.
	 */
	private final GrowShrinkType type;

	public GrowShrinkHeightButton(String growText, String shrinkText,
			Control control, double prefHeight, double millis) {

		super(growText, shrinkText, control);
		this.control = control;
		this.prefHeight = prefHeight;
		this.millis = millis;
		this.type = GrowShrinkType.CONTROL;
	}

	public GrowShrinkHeightButton(String growText, String shrinkText,
			Region region, double prefHeight, double millis) {

		super(growText, shrinkText, region);
		this.region = region;
		this.prefHeight = prefHeight;
		this.millis = millis;
		this.type = GrowShrinkType.REGION;
	}

	@Override
	public void grow() {
		switch (type) {
		case CONTROL:
			// prefHeight is passed only when growing, while shrinking needs just the duration in
			// millis.
			Util.growHeight(control, prefHeight, millis, getFinishedHandler());
			break;
		case REGION:
			Util.growHeight(region, prefHeight, millis, getFinishedHandler());
			break;
		}
	}

	@Override
	public void shrink() {
		switch (type) {
		case CONTROL:
			Util.shrinkHeight(control, millis, getFinishedHandler());
			break;
		case REGION:
			Util.shrinkHeight(region, millis, getFinishedHandler());
			break;
		}
	}
}
