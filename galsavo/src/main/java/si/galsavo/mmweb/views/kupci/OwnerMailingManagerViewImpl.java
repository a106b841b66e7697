/*
 * Implements the mailing manager view on top of the search view. It adds email and SMS buttons to
 * the owner table's page navigation bar and passes requests to open other views to the view
 * shower, together with the presenter event bus. Each button is built with the bus and an event
 * object of the type the manager presenter subscribes to.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;

public class OwnerMailingManagerViewImpl extends OwnerMailingSearchViewImpl implements OwnerMailingManagerView {

	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public OwnerMailingManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new OwnerEmailEvents.InsertOwnerEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.ShowSmsFormViewEvent());
		
		buttonsLayout.addComponents(sendEmailButton, sendSmsButton);
		// The buttons go before the pager's navigation controls. initView must run before the
		// visibility setters, which otherwise dereference null buttons.
		getOwnerTableExtendedView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setSendEmailButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setSendSmsButtonVisible(boolean visible) {
		sendSmsButton.setVisible(visible);
	}

	@Override
	public void showOwnerInfoView(Long selectedKupciId) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), selectedKupciId);	
	}
	
	@Override
	public void showEmailFormView(Email template, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> selectedKupciIds) {
		// From this view the extra flag after createdByTemplate is always true.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), template, emailAttachments, createdByTemplate, true,
				selectedKupciIds);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupci) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupci);
	}
}
