/*
 * Display operations the minimum-price check presenter calls; the senderId passed to showQuestion
 * identifies the answer event.
 */
package si.galsavo.mmweb.views.service;

import si.galsavo.mmweb.views.base.BaseView;

public interface ServiceCheckFormView extends BaseView {

	void showWarning(String message);

	void showError(String message);

	void showNotification(String caption);
	
	void showQuestion(String senderId, String question);
	
}
