/*
 * Animates the width of one Control or Region through the grow and shrink hooks of
 * GrowShrinkButton. Each constructor stores its node and sets type, which picks the branch that
 * grow and shrink take into the Util width helpers. The base class stores the finished handler
 * just before calling grow or shrink, so each helper gets the handler for the current direction.
 */
package de.bratatra.fl.cc.ui.control;

import de.bratatra.fl.cc.ui.Util;

import javafx.scene.control.Control;
import javafx.scene.layout.Region;

public final class GrowShrinkWidthButton extends GrowShrinkButton {
	private Control control;
	private Region region;
	private final double prefWidth;
	private final double millis;
	/**
	 * Tells which of control and region the constructor set; the other one stays null.
	 */
	private final GrowShrinkType type;

	public GrowShrinkWidthButton(String growText, String shrinkText,
			Control control, double prefWidth, double millis) {

		super(growText, shrinkText, control);
		this.control = control;
		this.prefWidth = prefWidth;
		this.millis = millis;
		this.type = GrowShrinkType.CONTROL;
	}

	public GrowShrinkWidthButton(String growText, String shrinkText,
			Region region, double prefWidth, double millis) {

		super(growText, shrinkText, region);
		this.region = region;
		this.prefWidth = prefWidth;
		this.millis = millis;
		this.type = GrowShrinkType.REGION;
	}

	@Override
	public void grow() {
		switch (type) {
		case CONTROL:
			// prefWidth is passed only when growing, while shrinking needs just the duration in
			// millis.
			Util.growWidth(control, prefWidth, millis, getFinishedHandler());
			break;
		case REGION:
			Util.growWidth(region, prefWidth, millis, getFinishedHandler());
			break;
		}
	}

	@Override
	public void shrink() {
		switch (type) {
		case CONTROL:
			Util.shrinkWidth(control, millis, getFinishedHandler());
			break;
		case REGION:
			Util.shrinkWidth(region, millis, getFinishedHandler());
			break;
		}
	}
}
