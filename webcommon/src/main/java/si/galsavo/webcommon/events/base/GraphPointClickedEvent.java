/*
 * Event carrying the index of a clicked graph point, boxed so it may be null.
 */
package si.galsavo.webcommon.events.base;

public class GraphPointClickedEvent {

	private Integer pointIndex;

	public GraphPointClickedEvent(Integer pointIndex) {
		this.pointIndex = pointIndex;
	}

	public Integer getPointIndex() {
		return pointIndex;
	}

}
