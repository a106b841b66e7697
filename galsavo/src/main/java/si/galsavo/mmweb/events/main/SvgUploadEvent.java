/*
 * An empty event whose type is its whole message.
 */
package si.galsavo.mmweb.events.main;

public class SvgUploadEvent {

	public SvgUploadEvent() {

	}

}
