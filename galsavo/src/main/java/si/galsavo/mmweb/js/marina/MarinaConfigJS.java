/*
 * Mutable bean grouping the caller type with seven draw configurations. These are the same eight
 * properties MarinaComponentStateJS holds, but without any of the state's JSON data strings. It
 * has no method that copies into the state, so each property has to be moved with its own setter.
 * A property never set stays null.
 */
package si.galsavo.mmweb.js.marina;

import si.galsavo.mmweb.enums.SVGCallerType;

public class MarinaConfigJS {
	/**
	 * An SVGCallerType value; left unset, it is null, just like the matching field in the state.
	 */
	private SVGCallerType caller;
	private SVGConfig svgConfig;
	private CommonDrawConfig commonDrawConfig;
	private BerthDrawConfig berthDrawConfig;
	private VesselDrawConfig vesselDrawConfig;
	private DockDrawConfig dockDrawConfig;
	private MarinaLocationDrawConfig marinaLocationDrawConfig;
	private BerthInfoDrawConfig berthInfoDrawConfig;
	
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

	public DockDrawConfig getDockDrawConfig() {
		return dockDrawConfig;
	}

	public void setDockDrawConfig(DockDrawConfig dockDrawConfig) {
		this.dockDrawConfig = dockDrawConfig;
	}

	public MarinaLocationDrawConfig getMarinaLocationDrawConfig() {
		return marinaLocationDrawConfig;
	}

	public void setMarinaLocationDrawConfig(MarinaLocationDrawConfig marinaLocationDrawConfig) {
		this.marinaLocationDrawConfig = marinaLocationDrawConfig;
	}

	public BerthInfoDrawConfig getBerthInfoDrawConfig() {
		return berthInfoDrawConfig;
	}

	/**
	 * When a new draw config is added, keeping MarinaConfigJS and MarinaComponentStateJS in step
	 * means adding the property to both, because nothing ties the two classes together.
	 */
	public void setBerthInfoDrawConfig(BerthInfoDrawConfig berthInfoDrawConfig) {
		this.berthInfoDrawConfig = berthInfoDrawConfig;
	}
}
