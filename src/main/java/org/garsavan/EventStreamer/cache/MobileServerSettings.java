/*
 * Holds the mobile client's plot sizes, swipe-hint flag and server host and port, and converts
 * them to and from data streams through c and d. d writes all seven fields in one fixed order. c
 * reads them back, using the version it is given to decide how many to read, so older data leaves
 * the newer fields at their defaults. The server host and port always end up taken from AppConfig
 * rather than from the stream.
 */
package org.garsavan.EventStreamer.cache;

import b.b.k.j;
import b.b.k.x;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.garsavan.EventStreamer.config.AppConfig;

/**
 * Server settings of the mobile client, stored with versioned externalization.
 */
public class MobileServerSettings implements j {
	private int plotWidth = 0;
	private int plotHeight = 0;
	private int multiPlotWidth = 0;
	private int multiPlotHeight = 0;
	private boolean swipeHintShown = false;
	private String serverAddress = AppConfig.getInstance().getServer().getHost();
	private String serverPort = AppConfig.getInstance().getProtocol().getPort();
	
	@Override
	public void c(int version, DataInputStream in) throws IOException {
		// Both strings are read even though they are replaced just below, so that the stream is
		// positioned at the plot fields.
		this.serverAddress = x.K(in);
		this.serverPort = x.K(in);
		// stored values are replaced by the current configuration
		this.serverAddress = AppConfig.getInstance().getServer().getHost();
		this.serverPort = AppConfig.getInstance().getProtocol().getPort();
		// Version 1 or 2 data has no plot size, so width and height stay 0.
		if (version > 2) {
			this.plotWidth = (Integer) x.G(in);
			this.plotHeight = (Integer) x.G(in);
		}
		// Data at version 6 or above carries the multi-plot size, and at 7 or above the swipe
		// flag. For example, version 5 data reads four values and leaves multiPlotWidth,
		// multiPlotHeight and swipeHintShown at 0, 0 and false.
		if (version > 5) {
			this.multiPlotWidth = (Integer) x.G(in);
			this.multiPlotHeight = (Integer) x.G(in);
		}
		if (version > 6) {
			this.swipeHintShown = (Boolean) x.G(in);
		}
	}

	@Override
	public void d(DataOutputStream out) throws IOException {
		// The write order must match the read order in c: address, port, plot size, multi-plot
		// size, swipe flag.
		x.b0(this.serverAddress, out);
		x.b0(this.serverPort, out);
		x.a0(this.plotWidth, out);
		x.a0(this.plotHeight, out);
		x.a0(this.multiPlotWidth, out);
		x.a0(this.multiPlotHeight, out);
		x.a0(this.swipeHintShown, out);
	}

	public String getServerAddress() {
		return this.serverAddress;
	}

	public int getPlotHeight() {
		return this.plotHeight;
	}

	public int getPlotWidth() {
		return this.plotWidth;
	}
	
	public int getMultiPlotHeight() {
		return this.multiPlotHeight;
	}

	public int getMultiPlotWidth() {
		return this.multiPlotWidth;
	}

	public String getServerPort() {
		return this.serverPort;
	}

	public boolean isSwipeHintShown() {
		return swipeHintShown;
	}
	
	public void setPlotHeight(int plotHeight) {
		this.plotHeight = plotHeight;
	}

	public void setPlotWidth(int plotWidth) {
		this.plotWidth = plotWidth;
	}

	public void setMultiPlotHeight(int multiPlotHeight) {
		this.multiPlotHeight = multiPlotHeight;
	}

	public void setMultiPlotWidth(int multiPlotWidth) {
		this.multiPlotWidth = multiPlotWidth;
	}

	public void setSwipeHintShown(boolean swipeHintShown) {
		this.swipeHintShown = swipeHintShown;
	}

	@Override
	public int a() {
		// 7 is the lowest version for which c reads every field that d writes.
		return 7;
	}

	@Override
	public String b() {
		return "MobileServerSettings";
	}
}
