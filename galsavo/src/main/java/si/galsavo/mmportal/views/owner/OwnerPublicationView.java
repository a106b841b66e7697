/*
 * Rendering steps the publication presenter calls: clear, new section per owner, labels, call
 * button, break, mobile request.
 */
package si.galsavo.mmportal.views.owner;

import si.galsavo.mmweb.views.base.BaseView;

public interface OwnerPublicationView extends BaseView {

	void init();

	void clearView();

	void createNewSection();

	void addLabel(String labelValue);

	void addCallPhoneNumberButton(String gsmNumber);

	void addLineBreak();
	
	void sendMobileRequestData(String requestData);
}
