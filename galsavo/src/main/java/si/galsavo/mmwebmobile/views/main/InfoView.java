/*
 * Declares the content calls an info popover offers its presenter: labels, a logo, event-carrying
 * buttons and a file viewer.
 */
package si.galsavo.mmwebmobile.views.main;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mmweb.views.base.BaseView;

public interface InfoView extends BaseView {

	public void addLabel(String text);
	public void addLogo(FileByteData logo);
	public void addButton(String caption, Object event);
	public void showFileShowView(FileByteData fileData);
}
