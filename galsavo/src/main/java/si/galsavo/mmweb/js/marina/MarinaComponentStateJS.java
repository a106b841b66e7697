/*
 * Shared state that Vaadin sends from MarinaComponentJS to its client scripts, exposed through
 * public getter/setter pairs. It holds eight configuration properties, the same set as
 * MarinaConfigJS: the caller type, the SVG and common settings, and the berth, vessel, dock,
 * location and berth-info draw configs. It also holds twelve JSON strings of data to draw or find.
 * Nothing here derives or validates a value; every setter only assigns.
 */
package si.galsavo.mmweb.js.marina;

import com.vaadin.shared.ui.JavaScriptComponentState;

import si.galsavo.mmweb.enums.SVGCallerType;

public class MarinaComponentStateJS extends JavaScriptComponentState {
	private SVGCallerType caller;
	private SVGConfig svgConfig;
	private CommonDrawConfig commonDrawConfig;
	private BerthDrawConfig berthDrawConfig;
	private VesselDrawConfig vesselDrawConfig;
	/**
	 * The data fields are already-serialised JSON strings rather than objects. The state does not
	 * check them, so whatever text is set reaches the client as it is, and the client script has
	 * to parse it.
	 */
	private String vesselDataJson;
	/**
	 * Shares its name with the setPositionTuneState client call, which takes no arguments, like
	 * the find and draw calls that line up with the fields below.
	 */
	private String positionTuneStateJson;
	private String findVesselDataJson;
	private String findBerthDataJson;
	private String findPointDataJson;
	private String berthColorDataJson;
	private String berthsDataJson;
	private String pointDataJson;
	private String lineDataJson;
	/**
	 * The dock, location and berth-info configs are kept next to their data strings, not with the
	 * other configs at the top, but Vaadin treats them the same way regardless of order.
	 */
	private DockDrawConfig dockDrawConfig;
	private String dockDataJson;
	private MarinaLocationDrawConfig marinaLocationDrawConfig;
	private String marinaLocationsDataJson;
	private BerthInfoDrawConfig berthInfoDrawConfig;
	private String berthInfoDataJson;
	
	/**
	 * Vaadin reads and writes state properties through these getter/setter pairs, so renaming a
	 * pair also renames the property the client script sees.
	 */
	public SVGCallerType getCaller() {
		return caller;
	}
	
	public void setCaller(SVGCallerType caller) {
		this.caller = caller;
	}
	
	public SVGConfig getSvgConfig() {
		return svgConfig;
	}
	
	public void setSvgConfig(SVGConfig svgConfig) {
		this.svgConfig = svgConfig;
	}
	
	public CommonDrawConfig getCommonDrawConfig() {
		return commonDrawConfig;
	}
	
	public void setCommonDrawConfig(CommonDrawConfig commonDrawConfig) {
		this.commonDrawConfig = commonDrawConfig;
	}
	
	public BerthDrawConfig getBerthDrawConfig() {
		return berthDrawConfig;
	}
	
	public void setBerthDrawConfig(BerthDrawConfig berthDrawConfig) {
		this.berthDrawConfig = berthDrawConfig;
	}
	
	public VesselDrawConfig getVesselDrawConfig() {
		return vesselDrawConfig;
	}
	
	public void setVesselDrawConfig(VesselDrawConfig vesselDrawConfig) {
		this.vesselDrawConfig = vesselDrawConfig;
	}
	
	public String getVesselDataJson() {
		return vesselDataJson;
	}
	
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

	public DockDrawConfig getDockDrawConfig() {
		return dockDrawConfig;
	}

	public void setDockDrawConfig(DockDrawConfig dockDrawConfig) {
		this.dockDrawConfig = dockDrawConfig;
	}

	public String getDockDataJson() {
		return dockDataJson;
	}

	public void setDockDataJson(String dockDataJson) {
		this.dockDataJson = dockDataJson;
	}

	public MarinaLocationDrawConfig getMarinaLocationDrawConfig() {
		return marinaLocationDrawConfig;
	}

	public void setMarinaLocationDrawConfig(MarinaLocationDrawConfig marinaLocationDrawConfig) {
		this.marinaLocationDrawConfig = marinaLocationDrawConfig;
	}

	public String getMarinaLocationsDataJson() {
		return marinaLocationsDataJson;
	}

	public void setMarinaLocationsDataJson(String marinaLocationsDataJson) {
		this.marinaLocationsDataJson = marinaLocationsDataJson;
	}

	public BerthInfoDrawConfig getBerthInfoDrawConfig() {
		return berthInfoDrawConfig;
	}

	public void setBerthInfoDrawConfig(BerthInfoDrawConfig berthInfoDrawConfig) {
		this.berthInfoDrawConfig = berthInfoDrawConfig;
	}

	public String getBerthInfoDataJson() {
		return berthInfoDataJson;
	}

	/**
	 * Changing a field through a reference kept from an earlier getState() call is sent only if
	 * something marks the component dirty again, so updates are safest made through a fresh
	 * MarinaComponentJS.getState() call.
	 */
	public void setBerthInfoDataJson(String berthInfoDataJson) {
		this.berthInfoDataJson = berthInfoDataJson;
	}
}
