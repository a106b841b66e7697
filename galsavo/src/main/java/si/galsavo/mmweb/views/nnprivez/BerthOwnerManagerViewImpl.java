/*
 * Vaadin implementation of the manager view. initView creates five action buttons and places them
 * in a row ahead of the result table's page navigation. Each button is built with the presenter
 * event bus and one of the events BerthOwnerManagerPresenter subscribes to, so clicks come back to
 * that presenter. The show methods pass the same presenter event bus to the proxy's view shower
 * when opening forms and sub-views.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.BerthOwner;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VBerthSublease;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

public class BerthOwnerManagerViewImpl extends BerthOwnerSearchViewImpl implements BerthOwnerManagerView {

	/**
	 * These button fields stay null until initView runs, so the setters below must not be called
	 * before it.
	 */
	private InsertButton insertBerthOwnerButton;
	private EditButton editBerthOwnerButton;
	private TableButton berthSubleasesButton;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;
	
	public BerthOwnerManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		// Insert and edit take the locale, while the other three buttons take a translated
		// caption.
		insertBerthOwnerButton = new InsertButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.InsertBerthOwnerEvent());
		editBerthOwnerButton = new EditButton(getPresenterEventBus(), getProxy().getLocale(), new BerthEvents.EditBerthOwnerEvent());
		berthSubleasesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SUBLEASE_NP"), new BerthEvents.ShowBerthSubleaseManagerViewEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new EmailEvents.InsertEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.InsertSmsEvent());
		buttonsLayout.addComponents(new Component[]{insertBerthOwnerButton, editBerthOwnerButton, berthSubleasesButton, sendEmailButton, sendSmsButton});
		// Depends on the table view added by the superclass presenter through addBerthOwnerTable;
		// the buttons share a row with the paging controls.
		getBerthOwnerTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}

	@Override
	public void closeView() {
		// Closing delegates to the inherited close method.
		super.close();
	}

	@Override
	public void sendMobileRequestData(String requestData) {
		//does nothing
	}
	
	@Override
	public void setInsertBerthOwnerButtonEnabled(boolean enabled) {
		insertBerthOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setEditBerthOwnerButtonEnabled(boolean enabled) {
		editBerthOwnerButton.setEnabled(enabled);
	}

	@Override
	public void setBerthSubleasesButtonVisible(boolean visible) {
		berthSubleasesButton.setVisible(visible);
	}

	@Override
	public void setInsertBerthOwnerButtonVisible(boolean visible) {
		insertBerthOwnerButton.setVisible(visible);
	}

	@Override
	public void setEditBerthOwnerButtonVisible(boolean visible) {
		editBerthOwnerButton.setVisible(visible);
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
	public void showBerthOwnerFormView(BerthOwner berthOwner) {
		getProxy().getViewShower().showBerthOwnerFormView(getPresenterEventBus(), berthOwner);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	@Override
	public void showBerthSubleaseManagerView(VBerthSublease berthSubleaseFilterData) {
		getProxy().getViewShower().showBerthSubleaseManagerView(getPresenterEventBus(), berthSubleaseFilterData);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// createdByTemplate is forwarded as given, followed by a fixed true argument.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}

}
