/*
 * Contract for the code manager window: addAttachmentCodeTable creates the table and returns its
 * presenter for searching, and showAttachmentCodeFormView opens the form for a given entity.
 */
package si.galsavo.mmweb.views.attachment;

import si.galsavo.mm.entities.Npriklj;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentCodeManagerView extends BaseView {
	
	AttachmentCodeTablePresenter addAttachmentCodeTable(ProxyData proxy, Npriklj nprikljFilterData);
	
	void addButtons();
	
	void closeView();

	void setInsertAttachmentCodeButtonEnabled(boolean enabled);

	void setEditAttachmentCodeButtonEnabled(boolean enabled);

	void showAttachmentCodeFormView(Npriklj npriklj);

}
