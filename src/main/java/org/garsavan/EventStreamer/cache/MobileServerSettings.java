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
	private int rowLimit = 0;
	private int columnLimit = 0;
	private int minLimit = 0;
	private int maxLimit = 0;
	private boolean alwaysOn = false;
	private String serverAddress = AppConfig.getInstance().getServer().getHost();
	private String serverPath = AppConfig.getInstance().getProtocol().getPort();
	
	/**
	 * Fields are read in the order d writes them. Data of older versions stops early and leaves
	 * the later fields at their defaults.
	 */
	@Override
	public void c(int version, DataInputStream in) throws IOException {
		// Both strings must still be read to move past them, even though the values are replaced
		// just below.
		this.serverAddress = x.K(in);
		this.serverPath = x.K(in);
		// stored values are replaced by the current configuration
		this.serverAddress = AppConfig.getInstance().getServer().getHost();
		this.serverPath = AppConfig.getInstance().getProtocol().getPort();
		// Version 1 or 2 data has no row or column limits, so they stay 0.
		if (version > 2) {
			this.rowLimit = (Integer) x.G(in);
			this.columnLimit = (Integer) x.G(in);
		}
		if (version > 5) {
			this.minLimit = (Integer) x.G(in);
			this.maxLimit = (Integer) x.G(in);
		}
		if (version > 6) {
			this.alwaysOn = (Boolean) x.G(in);
		}
	}

	/**
	 * Always writes the full current layout, which c reads only when version > 6.
	 */
	@Override
	public void d(DataOutputStream out) throws IOException {
		x.b0(this.serverAddress, out);
		x.b0(this.serverPath, out);
		x.a0(this.rowLimit, out);
		x.a0(this.columnLimit, out);
		x.a0(this.minLimit, out);
		x.a0(this.maxLimit, out);
		x.a0(this.alwaysOn, out);
	}

	public String getServerAddress() {
		return this.serverAddress;
	}

	public int getColumnLimit() {
		return this.columnLimit;
	}

	public int getRowLimit() {
		return this.rowLimit;
	}
	
	public int getMaxLimit() {
		return this.maxLimit;
	}

	public int getMinLimit() {
		return this.minLimit;
	}

	public String getServerPath() {
		return this.serverPath;
	}

	public boolean isAlwaysOn() {
		return alwaysOn;
	}
	
	public void setColumnLimit(int columnLimit) {
		this.columnLimit = columnLimit;
	}

	public void setRowLimit(int rowLimit) {
		this.rowLimit = rowLimit;
	}

	public void setMaxLimit(int maxLimit) {
		this.maxLimit = maxLimit;
	}

	public void setMinLimit(int minLimit) {
		this.minLimit = minLimit;
	}

	public void setAlwaysOn(boolean alwaysOn) {
		this.alwaysOn = alwaysOn;
	}

	/**
	 * Raise this when d gains a field, and read that field in c under a matching version check.
	 */
	@Override
	public int a() {
		return 7;
	}

	/**
	 * Matches the name registered for this class in CacheKeys.registerSerializers.
	 */
	@Override
	public String b() {
		return "MobileServerSettings";
	}
}
