/*
 * Operations the waitlist status form exposes: build it from a waitlist and lookup data, close it,
 * show messages or a question, and set the status field.
 */
package si.galsavo.mmweb.views.rezervac;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mmweb.views.base.BaseView;

public interface WaitlistStatusFormView extends BaseView {

	void init(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap);

	void closeView();

	void showWarning(String warning);

	void showError(String error);

	void showNotification(String notification);

	void showQuestion(String senderId, String question);

	void setStatusFieldValue(Long value);
}
