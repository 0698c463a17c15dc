/*
 * Holds a site's health figures, data-transfer flag and the lists of offline and missing sites,
 * with -99 and "none" as the values when nothing was set. c and d convert it to and from data
 * streams, with every field passed to x.b0 as a string. The nested parser builds one from a
 * property map or from a d.a.c_2 object, leaves skipped entries at their defaults, and returns
 * null when parsing throws.
 */
package org.garsavan.EventStreamer.status;

import b.b.k.j;
import b.b.k.p;
import b.b.k.x;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * Basic status information for a site
 */
public class SystemStatus implements j {
	private double siteHealth = -99;
	private double atuHealth = -99;
	private boolean dataTransferActive = false;
	private String sitesOffline = "none";
	private String sitesMissing = "none";

	@Override
	public void c(int version, DataInputStream in) throws IOException {
		// Numbers and the flag travel as text. For example, siteHealth 0.75 goes out as "0.75" in
		// d and parses back to 0.75 here, and the default -99 goes out as "-99.0".
		siteHealth = Double.parseDouble(x.K(in));
		atuHealth = Double.parseDouble(x.K(in));
		dataTransferActive = Boolean.parseBoolean(x.K(in));
		// Version 1 data holds only the first three values, so both site lists stay "none".
		if (version > 1) {
			sitesOffline = x.K(in);
			sitesMissing = x.K(in);
		}
	}

	@Override
	public void d(DataOutputStream out) throws IOException {
		x.b0(String.valueOf(siteHealth), out);
		x.b0(String.valueOf(atuHealth), out);
		x.b0(String.valueOf(dataTransferActive), out);
		x.b0(sitesOffline, out);
		x.b0(sitesMissing, out);
	}

	/**
	 * Get ATU health, -99 if never set
	 */
	public double getAtuHealth() {
		return atuHealth;
	}

	/**
	 * Get health of the site, -99 if never set
	 */
	public double getSiteHealth() {
		return siteHealth;
	}

	public String getSitesMissing() {
		return sitesMissing;
	}


	public String getSitesOffline() {
		return sitesOffline;
	}

	public boolean isDataTransferActive() {
		return dataTransferActive;
	}

	public void setAtuHealth(double atuHealth) {
		this.atuHealth = atuHealth;
	}

	public void setDataTransferActive(boolean dataTransferActive) {
		this.dataTransferActive = dataTransferActive;
	}

	public void setSiteHealth(double health) {
		this.siteHealth = health;
	}

	public void setSitesMissing(String sitesMissing) {
		this.sitesMissing = sitesMissing;
	}

	public void setSitesOffline(String sitesOffline) {
		this.sitesOffline = sitesOffline;
	}

	@Override
	public int a() {
		// 2 is the lowest version for which c reads all five values that d writes.
		return 2;
	}

	@Override
	public String b() {
		return "SystemStatus";
	}


	public static class SystemStatusParser {
		public static SystemStatus fromMap(Map<String, Object> properties) {
			try {
				SystemStatus status = new SystemStatus();
				if (properties.containsKey("siteHealth")) {
					// The value must already be a Double; an Integer or String here throws
					// ClassCastException, which the catch below turns into a null result.
					status.setSiteHealth((Double)properties.get("siteHealth"));
				}

				if (properties.containsKey("atuHealth")) {
					status.setAtuHealth((Double)properties.get("atuHealth"));
				}

				if (properties.containsKey("dataTransferActive")) {
					// Unlike the health values, this one is expected as a String.
					// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes"
					// or null yields false.
					status.setDataTransferActive(Boolean.parseBoolean((String)properties.get("dataTransferActive")));
				}

				if (properties.containsKey("sitesOffline")) {
					status.setSitesOffline((String)properties.get("sitesOffline"));
				}

				if (properties.containsKey("sitesMissing")) {
					status.setSitesMissing((String)properties.get("sitesMissing"));
				}

				return status;

			} catch (Exception e) {
				p.j("Error parsing JSON object: " + e.getMessage());
				return null;
			}
		}


		public static SystemStatus fromJson(d.a.c_2 jsonObject) {
			try {
				SystemStatus status = new SystemStatus();
				if (jsonObject.h("siteHealth")) {
					status.setSiteHealth(Double.parseDouble(jsonObject.g("siteHealth")));
				}

				if (jsonObject.h("atuHealth")) {
					status.setAtuHealth(Double.parseDouble(jsonObject.g("atuHealth")));
				}

				if (jsonObject.h("dataTransferActive")) {
					status.setDataTransferActive(Boolean.parseBoolean(jsonObject.g("dataTransferActive")));
				}

				if (jsonObject.h("sitesOffline")) {
					status.setSitesOffline(jsonObject.g("sitesOffline"));
				}

				if (jsonObject.h("sitesMissing")) {
					status.setSitesMissing(jsonObject.g("sitesMissing"));
				}

				return status;

			} catch (d.a.b_2 e) {
				p.j("Error parsing JSON object: " + e.getMessage());
				return null;
			}
		}
	}
}
