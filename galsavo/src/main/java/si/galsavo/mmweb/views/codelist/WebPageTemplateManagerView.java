/*
 * Declares what the web page template manager window must offer its presenter on top of the search
 * view. It covers closing the window, warning, error, notification and question dialogs, a
 * checkbox column and header captions for the results table, enabling the insert, edit and export
 * buttons, and opening the template form.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.List;

import si.galsavo.common.data.FileByteData;
import si.galsavo.mm.entities.VWebPageTemplate;
import si.galsavo.mm.entities.WebPageTemplate;

public interface WebPageTemplateManagerView extends WebPageTemplateSearchView {

	public void initView();
	
	public void closeView();
	
	public void showWarning(String msg);
	
	public void showError(String msg);
	
	public void showNotification(String notification);
	
	/**
	 * The file data goes to the window manager's question dialog together with the question id and
	 * message.
	 */
	public void showQuestion(String questionId, String questionMsg, FileByteData fileData);
	
	/**
	 * propertyId names the added column; the list holds the rows
	 * shown as checked.
	 */
	public void addTableCheckBoxExtraColumn(String propertyId, List<VWebPageTemplate> selectedObjectList);
	
	public void setTableHeaderCaption(String propertyId, String newCaption);
	
	public void setInsertWebPageTemplateButtonEnabled(boolean enabled);
	
	public void setEditWebPageTemplateButtonEnabled(boolean enabled);
	
	public void setExportWebPageTemplatesButtonButtonEnabled(boolean enabled);

	public void showWebPageTemplateFormView(WebPageTemplate webPageTemplate);
	
}
