/*
 * Each constructor sets only one of the two keys, so the other getter returns null.
 */
package si.galsavo.mmweb.events.main;

public class SelectedTabEvent {
	private String id;
	private Long numberId;
    public SelectedTabEvent(String id) {
		this.id = id;
	}
    public SelectedTabEvent(Long numberId) {
		this.numberId = numberId;
	}
	public String getId() {
		return id;
	}
	public Long getNumberId() {
		return numberId;
	}
}
