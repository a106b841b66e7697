package si.galsavo.webcommon.events.base;

public class GraphPointClickedEvent {

	private int pointIndex;

	public GraphPointClickedEvent(int pointIndex) {
		this.pointIndex = pointIndex;
	}

	public int getPointIndex() {
		return pointIndex;
	}

}
