/*
 * Window operations the contact-sync presenter uses: binding the bean with its drop-down sources,
 * focus, enabling fields, messages and refreshing the tags.
 */
package si.galsavo.mmweb.views.mailchimp;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.utils.data.MailChimpSyncContactsData;
import si.galsavo.mmweb.views.base.BaseView;

public interface MailChimpSyncContactsFormView extends BaseView {

	public void init(MailChimpSyncContactsData data, Map<String, ListDataSource<?>> dataSourceMap);

	public void sendEventWithDelay(Object event, int delayInMs);
	
	public void focusByPropertyId(String propertyID);
	
	public void closeView();

	public void showNotification(String message);

	public void showWarning(String message);
	
	public void showError(String message);
	
	public void showInfo(String message);
	
	public void setFieldEnabledById(String propertyID, boolean enabled);
	
	/**
	 * Replaces the tag drop-down's options after the audience changes. An empty list leaves no
	 * tags to choose from.
	 */
	public void updateTagList(List<NameValueData> tags);
	
}
