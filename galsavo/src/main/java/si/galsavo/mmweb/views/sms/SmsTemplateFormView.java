/*
 * Contract the SMS template presenter uses to drive its form window. It covers binding the
 * template and lookup lists, messages, closing, per-field required, enabled and visible rules, the
 * three add-tag buttons, and opening the query manager.
 */
package si.galsavo.mmweb.views.sms;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mm.entities.SmsTemplate;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsTemplateFormView extends BaseView {
	
	/**
	 * Must run before the field setters, which act on fields this call creates.
	 */
	void init(SmsTemplate smsTemplate, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showError(String message);
	void showWarning(String message);
	void showNotification(String message);
	
	void closeView();
	
	void setSmsTemplateDatasource(SmsTemplate smsTemplate);
	void setNameFieldInputRequired();
	void setFieldEnabledById(String fieldId, boolean enabled);
	void setFieldVisibleById(String fieldId, boolean visible);
	void setAddValueTagButtonVisible(boolean visible);
	void setAddReceiverTagButtonVisible(boolean visible);
	void setAddContentTagButtonVisible(boolean visible);
	
	void showQueryManagerView(boolean showConfirmSelectionOption, QueryDB queryFilterData);

}
