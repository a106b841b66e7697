/*
 * Groups the event classes for the marina state view, berth, dock, vessel and location selection,
 * map state and help actions as static nested classes. Most are empty, so the class itself is the
 * whole message. The rest carry one JSON string, a map center with a zoom scale, or a command with
 * an id hash, each set through a constructor. Only CurrentMapStateSaveEvent has setters, so it is
 * the one payload that can be changed after construction.
 */
package si.galsavo.mmweb.events.main;

import java.math.BigDecimal;

import si.galsavo.mm.utils.data.MapPoint;

public class MarinaEvents {

	public static class MarinaStateViewCloseEvent {}

	public static class MarinaStateViewFocusEvent {} //view gets focus

	public static class ShowBoatMovementMonitorView {}

	public static class ShowRezervacMonitorView {}

	public static class ShowMonitorLegendView {}

	public static class BerthSelectEvent {

		/**
		 * JSON text for the selected berth, kept as received; this class neither parses nor checks
		 * it, so a null or malformed string reaches whoever reads the getter.
		 */
		private String nnprivezSvgDataJson;

		public BerthSelectEvent(String nnprivezSvgDataJson) {
			this.nnprivezSvgDataJson = nnprivezSvgDataJson;
		}

		public String getNnprivezSvgDataJson() {
			return nnprivezSvgDataJson;
		}
	}

	public static class BerthSelectionFromGraphicalViewCancelledEvent {}

	public static class BerthSelectionFromGraphicalViewConfirmedEvent {}

	public static class BerthSelectionFromGraphicalViewStartEvent {}

	public static class CancelChangeMovementEvent {}

	public static class CurrentMapStateSaveEvent {

		/**
		 * Either value may be null as far as this class goes, and the setters let a handler
		 * replace the center or the zoom without touching the other.
		 */
		private MapPoint centerPoint;
		private BigDecimal zoomScale;

		public CurrentMapStateSaveEvent(MapPoint centerPoint, BigDecimal zoomScale) {
			this.centerPoint = centerPoint;
			this.zoomScale = zoomScale;
		}

		public MapPoint getCenterPoint() {
			return centerPoint;
		}

		public void setCenterPoint(MapPoint centerPoint) {
			this.centerPoint = centerPoint;
		}

		public BigDecimal getZoomScale() {
			return zoomScale;
		}

		public void setZoomScale(BigDecimal zoomScale) {
			this.zoomScale = zoomScale;
		}
	}

	public static class DockSelectEvent {

		private String dockDataJson;

		public DockSelectEvent(String dockDataJson) {
			this.dockDataJson = dockDataJson;
		}

		public String getDockDataJson() {
			return dockDataJson;
		}
	}

	public static class MarinaLocationSelectEvent {

		private String locationDataJson;

		public MarinaLocationSelectEvent(String locationDataJson) {
			this.locationDataJson = locationDataJson;
		}

		public String getLocationDataJson() {
			return locationDataJson;
		}
	}

	public static class MarinaMasterHelpEvent {}

	public static class HelpdeskEvent {}

	public static class SupportEvent {}

	public static class NewReleasesEvent {}

	public static class MarinaCodeVerificationSuccessEvent {}

	public static class NewReservationEvent {}

	public static class PositionTuneEvent {}

	public static class PositionTuneSuccessEvent {}

	public static class ResetPositionTuneEvent {}

	public static class ShowMarinaStateEvent {

		private String command;
		private String idHash;

		/**
		 * The no-argument form leaves command and idHash null, so receivers get null from both
		 * getters and need to handle that case.
		 */
		public ShowMarinaStateEvent() {
			super();
		}

		public ShowMarinaStateEvent(String command, String idHash) {
			this.command = command;
			this.idHash = idHash;
		}

		public String getCommand() {
			return command;
		}

		public String getIdHash() {
			return idHash;
		}
	}

	public static class ShowVesselInfoEvent {}

	public static class VesselSelectEvent {

		/**
		 * Same shape as the berth event: the vessel JSON is stored untouched and returned as is.
		 */
		private String plovilaSvgDataJson;

		public VesselSelectEvent(String plovilaSvgDataJson) {
			this.plovilaSvgDataJson = plovilaSvgDataJson;
		}

		public String getPlovilaSvgDataJson() {
			return plovilaSvgDataJson;
		}
	}

	public static class VesselEnterEvent {

		/**
		 * Holds the same kind of vessel JSON as VesselSelectEvent but in a separate type, so
		 * entering and selecting can be told apart by class alone.
		 */
		private String plovilaSvgDataJson;

		public VesselEnterEvent(String plovilaSvgDataJson) {
			this.plovilaSvgDataJson = plovilaSvgDataJson;
		}

		public String getPlovilaSvgDataJson() {
			return plovilaSvgDataJson;
		}
	}
}
