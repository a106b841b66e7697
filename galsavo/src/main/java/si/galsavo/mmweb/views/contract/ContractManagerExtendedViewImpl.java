/*
 * Shows the extended contract search view and adds back, confirm-selection and send-email buttons
 * to the contract table's paging bar. Each button gets the presenter event bus, and confirm and
 * send-email also get the contract event instance the presenter subscribes to. The checkbox column
 * is built from the presenter's selection list. Secondary views open through the proxy's view
 * shower, which is handed the presenter event bus. initView must run before any button setter,
 * because the button fields stay null until then.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.uiutils.common.cellstylegenerator.CheckBoxColumnGenerator;
import si.galsavo.webcommon.uiutils.button.BackButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.utils.base.TableExtraColumn;

public class ContractManagerExtendedViewImpl extends ContractSearchExtendedViewImpl implements ContractManagerExtendedView {

	/**
	 * Set only in initView; every button setter dereferences these fields.
	 */
	private BackButton backButton;
	private ConfirmButton confirmSelectionButton;
	private EmailButton sendEmailButton;
	
	public ContractManagerExtendedViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void initView() {
		HorizontalLayout buttonsLayout = new HorizontalLayout();
		buttonsLayout.setSpacing(true);
		
		// The back button gets no event instance here; the presenter reacts to
		// ButtonBackClickedEvent.
		backButton = new BackButton(getPresenterEventBus(), getProxy().getLocale());
		confirmSelectionButton = new ConfirmButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_SELECTION"), new ContractEvents.ConfirmContractSelectionEvent());
		sendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAILS"), new ContractEvents.SendEmailsForContractsEvent());
		buttonsLayout.addComponents(backButton, confirmSelectionButton, sendEmailButton);
		
		// The buttons sit in front of the lazy table's page navigation controls rather than in a
		// separate toolbar.
		getContractTableView().getLazyCustomTable().getPageNavigationComponent().addComponentBeforeNavigation(buttonsLayout);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void focusView() {
		focus();
	}
	
	@Override
	public void addTableCheckBoxExtraColumn(String propertyId, List<VPogodbe> selectedContracts) {
		// The column generator gets the presenter's list instance directly, together with the
		// presenter event bus the presenter listens on.
		CheckBoxColumnGenerator<VPogodbe> checkBoxColumnGenerator = new CheckBoxColumnGenerator<VPogodbe>(getPresenterEventBus(), selectedContracts);
		TableExtraColumn selectedExtraColumn = new TableExtraColumn(propertyId, checkBoxColumnGenerator);
		getContractTableView().getLazyCustomTable().getCustomTable().addExtraColumns(selectedExtraColumn);
	}
	
	@Override
	public void setTableHeaderCaption(String propertyId, String caption) {
		// Applies the caption to the column with the given property id; the presenter uses this to
		// show the select-all state on the checkbox column header.
		getContractTableView().getLazyCustomTable().getCustomTable().setColumnHeader(propertyId, caption);
	}
	
	@Override
	public void setBackButtonVisible(boolean visible) {
		backButton.setVisible(visible);
	}
	
	@Override
	public void setConfirmSelectionButtonVisible(boolean visible) {
		confirmSelectionButton.setVisible(visible);
	}
	
	@Override
	public void setSendEmailsButtonVisible(boolean visible) {
		sendEmailButton.setVisible(visible);
	}

	@Override
	public void setBackButtonEnabled(boolean enabled) {
		backButton.setEnabled(enabled);
	}
	
	@Override
	public void setConfirmSelectionButtonEnabled(boolean enabled) {
		confirmSelectionButton.setEnabled(enabled);
	}
	
	@Override
	public void setSendEmailsButtonEnabled(boolean enabled) {
		sendEmailButton.setEnabled(enabled);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		// Each show method passes the presenter event bus along with the id or data to the view
		// shower.
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showContractQuickOptionsView(Long idPogodbe) {
		getProxy().getViewShower().showContractQuickOptionsView(getPresenterEventBus(), idPogodbe);
	}
	
	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}
	
}
