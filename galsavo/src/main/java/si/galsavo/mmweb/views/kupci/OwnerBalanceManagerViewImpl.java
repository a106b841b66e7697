/*
 * Adds to the owner balance search window a pair of email and SMS buttons, a read-only row of four
 * balance sums, and calls that open owner, vessel-owner, email and SMS views through the proxy's
 * view shower. initView reads the table view that the parent's addOwnerBalanceTable creates, so it
 * must run after that call; before it, getOwnerBalanceTableView() returns null. addBalanceDataForm
 * creates balanceDataForm, which setBalanceDataFormItemDataSource rebinds, so the form must be
 * added before sums are set. The two visibility setters likewise need initView to have run.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.BalanceData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class OwnerBalanceManagerViewImpl extends OwnerBalanceSearchViewImpl implements OwnerBalanceManagerView {
	
	/**
	 * Bound to a BalanceData bean; null until addBalanceDataForm runs, and replaced each time it
	 * runs.
	 */
	private BeanFieldGroup<BalanceData> balanceDataForm;
	private EmailButton sendEmailButton;
	private SmsButton sendSmsButton;

	public OwnerBalanceManagerViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// Each button gets the presenter bus and its own insert event object, one for email and
		// one for SMS.
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"), new EmailEvents.InsertEmailEvent());
		sendSmsButton = new SmsButton(getPresenterEventBus(), getProxy().getTranslation("SEND_SMS"), new SmsEvents.InsertSmsEvent());
		buttonsLayout.addComponents(sendEmailButton, sendSmsButton);
		
		// The buttons sit in the table's navigation bar ahead of the paging controls, which is why
		// the table view must already exist here.
		getOwnerBalanceTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void sendMobileRequestData(String requestData) {}
	
	@Override
	public void addBalanceDataForm() {
		HorizontalLayout balanceInfoLayout = createBalanceInfoLayout();
		getLayout().addComponent(balanceInfoLayout);
	}
	
	private HorizontalLayout createBalanceInfoLayout() {
		// Built on an empty BalanceData; the real sums arrive later through
		// setBalanceDataFormItemDataSource.
		FieldCreator<BalanceData> balanceDataFieldCreator = createBalanceDataFieldCreator(new BalanceData());
		
		Component outstandingBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID(
				"outstandingBalance");
		// Each of the four captions gets the translated SUM_NS text in brackets, so a caption
		// "Balance" becomes "Balance (<SUM_NS translation>)".
		outstandingBalanceField.setCaption(outstandingBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component balanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("balance");
		balanceField.setCaption(balanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component commercialBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID(
				"commercialBalance");
		commercialBalanceField.setCaption(commercialBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		Component totalBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("totalBalance");
		totalBalanceField.setCaption(totalBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
		
		HorizontalLayout balanceLayout = new HorizontalLayout();
		balanceLayout.setSpacing(true);
		
		balanceLayout.addComponents(outstandingBalanceField, balanceField, commercialBalanceField, totalBalanceField);
		
		return balanceLayout;
	}
	
	private FieldCreator<BalanceData> createBalanceDataFieldCreator(BalanceData balanceSumData) {
		// Stores the form in the field as a side effect; setBalanceDataFormItemDataSource depends
		// on it.
		balanceDataForm = getProxy().getWebUtilityManager().createFormForBean(BalanceData.class, balanceSumData);
		// Passes no data source map, unlike the parent's filter form, since none of these fields
		// needs a list of choices.
		return new FieldCreator<>(BalanceData.class, balanceDataForm, null, getPresenterEventBus(), 
				balanceSumData, getProxy().getFieldCreatorProxyData());
	}

	@Override
	public void setBalanceDataFormItemDataSource(BalanceData balanceSumData) {
		// Rebinds the existing form to the new sums, then disables the whole form again so every
		// bound field stays read-only.
		balanceDataForm.setItemDataSource(balanceSumData);
		balanceDataForm.setEnabled(false);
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
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
		// The extra true argument is fixed for every email form opened from this view.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
	}
	
	@Override
	public void showSmsFormView(Sms sms, List<Long> idKupciList) {
		getProxy().getViewShower().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
	}
	
}
