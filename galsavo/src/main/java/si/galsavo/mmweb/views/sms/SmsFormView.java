/*
 * Contract between SmsFormPresenter and its form. The presenter calls init first with the Sms bean
 * and the field data sources, then uses property ids to set which fields are required, enabled and
 * visible. It also asks the view to show messages and to open the template tester or the owner
 * selection views.
 */
package si.galsavo.mmweb.views.sms;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.views.base.BaseView;

public interface SmsFormView extends BaseView {

	void init(Sms sms, Map<String, ListDataSource<?>> dataSourceMap);
	
	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void closeView();
	
	void setReceiverFieldInputRequired();

	void setContentFieldInputRequired();

	void setShowRecipientsButtonEnabled(boolean enableOrDisable);

	void setFieldEnabledById(String id, boolean enableOrDisable);

	void setFieldVisibleById(String id, boolean visibleOrInvisible);

	void setConfirmButtonVisible(boolean visibleOrInvisible);

	void setContentFieldValue(String value);

	void showSmsTemplateTesterProxyView(SmsTemplateData smsTemplateData);

	void showOwnerSelectionView(VKupci kupciFilterData, List<VKupci> ownerList);

}
