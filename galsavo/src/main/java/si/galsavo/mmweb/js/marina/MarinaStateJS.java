/*
 * Holds a set of marina data payloads as plain JSON strings, one field per kind of data, each with
 * a getter and a setter. Nothing here parses, validates or combines the strings. Each setter
 * stores its argument as given, and the matching getter returns that same reference, so a field
 * that was never set reads as null. Building correct JSON is left to whoever calls the setters.
 */
package si.galsavo.mmweb.js.marina;

/**
 * No constructor is declared, so the implicit no-argument one leaves every field null until its
 * setter is called.
 */
public class MarinaStateJS {
	
	/**
	 * The vessel, position-tuning and three find payloads are independent strings, so setting one
	 * never clears or changes another.
	 */
	private String vesselDataJson;
	private String positionTuneStateJson;
	private String findVesselDataJson;
	private String findBerthDataJson;
	private String findPointDataJson;
	
	/**
	 * The two berth payloads are kept apart, and the class keeps no link between them, so updating
	 * the berth list leaves the colour data as it was.
	 */
	private String berthColorDataJson;
	private String berthsDataJson;
	
	/**
	 * Like the fields above, each of these is stored exactly as passed, so an empty string stays
	 * distinct from null.
	 */
	private String pointDataJson;
	private String lineDataJson;
	private String dockDataJson;
	private String marinaLocationsDataJson;
	private String berthInfoDataJson;

	public String getVesselDataJson() {
		return vesselDataJson;
	}

	/**
	 * Stores the argument unchanged, null included; every other setter here behaves the same way.
	 */
	public void setVesselDataJson(String vesselDataJson) {
		this.vesselDataJson = vesselDataJson;
	}

	public String getPositionTuneStateJson() {
		return positionTuneStateJson;
	}

	public void setPositionTuneStateJson(String positionTuneStateJson) {
		this.positionTuneStateJson = positionTuneStateJson;
	}

	public String getFindVesselDataJson() {
		return findVesselDataJson;
	}

	public void setFindVesselDataJson(String findVesselDataJson) {
		this.findVesselDataJson = findVesselDataJson;
	}

	public String getFindBerthDataJson() {
		return findBerthDataJson;
	}

	public void setFindBerthDataJson(String findBerthDataJson) {
		this.findBerthDataJson = findBerthDataJson;
	}

	public String getFindPointDataJson() {
		return findPointDataJson;
	}

	public void setFindPointDataJson(String findPointDataJson) {
		this.findPointDataJson = findPointDataJson;
	}

	public String getBerthColorDataJson() {
		return berthColorDataJson;
	}

	public void setBerthColorDataJson(String berthColorDataJson) {
		this.berthColorDataJson = berthColorDataJson;
	}

	public String getBerthsDataJson() {
		return berthsDataJson;
	}

	public void setBerthsDataJson(String berthsDataJson) {
		this.berthsDataJson = berthsDataJson;
	}

	public String getPointDataJson() {
		return pointDataJson;
	}

	public void setPointDataJson(String pointDataJson) {
		this.pointDataJson = pointDataJson;
	}

	public String getLineDataJson() {
		return lineDataJson;
	}

	public void setLineDataJson(String lineDataJson) {
		this.lineDataJson = lineDataJson;
	}

	public String getDockDataJson() {
		return dockDataJson;
	}

	public void setDockDataJson(String dockDataJson) {
		this.dockDataJson = dockDataJson;
	}

	public String getMarinaLocationsDataJson() {
		return marinaLocationsDataJson;
	}

	public void setMarinaLocationsDataJson(String marinaLocationsDataJson) {
		this.marinaLocationsDataJson = marinaLocationsDataJson;
	}

	public String getBerthInfoDataJson() {
		return berthInfoDataJson;
	}

	public void setBerthInfoDataJson(String berthInfoDataJson) {
		this.berthInfoDataJson = berthInfoDataJson;
	}
}
