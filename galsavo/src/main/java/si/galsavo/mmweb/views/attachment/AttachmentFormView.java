/*
 * Contract the attachment form presenter drives: init binds the Nnpriklj and list sources, the
 * setters mark fields required, enabled or visible, and refreshAttachmentFormDataSource reloads
 * the form after the entity changes outside it.
 */
package si.galsavo.mmweb.views.attachment;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.views.base.BaseView;

public interface AttachmentFormView extends BaseView {
	
	void init(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String message);
	
	void showError(String message);
	
	void showNotification(String message);

	void closeView();

	void setOznakaFieldInputRequired();

	void setOpisFieldInputRequired();

	void setPrikljFieldInputRequired();
	
	void setExtIdFieldInputRequired();
	
	void setZacetnoStanjeFieldInputRequired();
	
	void setKoncnoStanjeFieldInputRequired();
	
	void setIdPrivezFieldInputRequired();
	
	/**
	 * Takes a property id as the presenter uses it, such as meterHwValue or extPontoon.
	 */
	void setFieldEnabledById(String fieldId, boolean enabled);
	
	void setFieldVisibleById(String fieldId, boolean visible);
	
	void setOnlineAttachmentsSearchButtonVisible(boolean visible);

	void refreshAttachmentFormDataSource();

	void showAttachmentOnlineSelectionView(Nnpriklj nnpriklj);

}
