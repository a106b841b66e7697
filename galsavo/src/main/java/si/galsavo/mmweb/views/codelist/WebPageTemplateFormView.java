/*
 * Contract that the form presenter uses to drive its screen: it builds the form from an entity and
 * pick lists, toggles whether fields are required, enabled or visible, swaps the editor components
 * on the content, CSS and JS tabs, sets field values by id, shows messages and a query manager,
 * and closes itself.
 */
package si.galsavo.mmweb.views.codelist;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface WebPageTemplateFormView extends BaseView {

	public void init(WebPageTemplate webPageTemplate, Map<String, ListDataSource<?>> dataSourceMap);
	
	public void showError(String message);
	
	public void showWarning(String message);
	
	public void showNotification(String message);
	
	public void closeView();
	
	public void setContentResource(byte[] content, String fileName);
	
	/**
	 * The presenter compares the result, trimmed, with "content", "css" and "js" to choose which
	 * editor to add.
	 */
	public String getSelectedTabId();
	
	public void setNameFieldInputRequired();
	
	public void setContentFieldInputRequired();
	
	public void setNnlocationIdFieldEnabled(boolean enabled);
	
	public void setNnlocationIdFieldVisible(boolean visible);
	
	public void setTextShowTypeFieldVisible(boolean visible);
	
	public void setAddValueTagButtonVisible(boolean visible);
	
	public void setAddContentTagButtonVisible(boolean visible);
	
	/**
	 * The presenter calls this before each add method, so at most one editor is in place at a
	 * time.
	 */
	public void removeCurrentTabComponent();
	
	public void addHtmlRichTextArea();
	
	public void addHtmlPlainTextArea();
	
	public void addCssTextArea();
	
	public void addJsTextArea();
	
	public void replaceHtmlRichTextAreaWithHtmlPlainTextArea();
	
	public void replaceHtmlPlainTextAreaWithHtmlRichTextArea();
	
	public void setTextFieldValueById(String id, String value);
	
	public void setTextAreaValueById(String id, String value);
	
	/**
	 * The presenter passes true and an empty QueryDB. The selection comes back as a
	 * QuerySelectionSuccessEvent.
	 */
	public void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData);
	
}
