/*
 * A pop-up window lists action buttons for a contract and lets the presenter open follow-up views
 * from it. Each button is built in initLayout with this window's presenter event bus, a translated
 * caption and one preset event object. The presenter then shows or hides individual buttons
 * through the visibility setters. It also calls the show methods, which hand the same presenter
 * event bus to the proxy's view shower or window manager. The proxy supplies all shared helpers:
 * translations, styling, window management and view opening.
 */
package si.galsavo.mmweb.views.contract;

import com.google.common.eventbus.EventBus;
import com.vaadin.server.Sizeable;

import java.util.List;

import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VAct;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VPogodbe;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.utils.data.ContractUpgradeData;
import si.galsavo.mm.utils.data.EmailTemplateData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.ActEvents;
import si.galsavo.mmweb.events.main.ContractEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.button.TableButton;

/**
 * The window builds no logic of its own. Every decision about which buttons apply and what a click
 * does lives behind the ContractQuickOptionsView interface and the events on the presenter bus.
 */
public class ContractQuickOptionsViewImpl extends BaseViewWindowImpl implements ContractQuickOptionsView {

	/**
	 * One field per button, kept so the matching visibility setter can reach it after layout. All
	 * are assigned once in initLayout and never replaced.
	 */
	private EditButton editContractButton;
	private MoveButton extendContractButton;
	private ControlButton changeQuoteToContractButton;
	private ControlButton createSeasonalContractLocationsButton;
	private InsertButton insertAdditionalContractLocationButton;
	private EditButton editContractLocationButton;
	private DeleteButton deleteContractLocationButton;
	private EditButton contractBerthUpgradeDowngradeButton;
	private EditButton contractBoatUpgradeDowngradeButton;
	private InsertButton addBlockOutBookingButton;
	private DeleteButton deleteBlockOutBookingButton;
	private EmailButton sendContractEmailButton;
	private TableButton showContractLogButton;
	
	/**
	 * initLayout uses getPresenterEventBus, getProxy and getLayout, which depend on what the
	 * superclass constructor received. It must therefore stay after the super call.
	 */
	public ContractQuickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// Sets the window's own caption, so the presenter can title the window after it is built.
		setCaption(caption);
	}
	
	/**
	 * Every button follows the same three steps: create with a caption looked up by translation
	 * key, fix the width at 200 points, then align icon and caption to the left using the proxy's
	 * style generator. Keeping one width makes the stacked buttons line up. A new button needs all
	 * three steps and a place in the addComponents call below.
	 */
	private void initLayout() {
		// The event object is created once here and handed to the button together with the
		// presenter event bus. No listener is attached in this class.
		editContractButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_CONTRACT"), new ContractEvents.EditContractEvent());
		editContractButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editContractButton, getProxy().getStyleGenerator());
		
		extendContractButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("EXTEND_CONTRACT"), new ContractEvents.ShowContractExtensionViewEvent());
		extendContractButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(extendContractButton, getProxy().getStyleGenerator());
		
		// ControlButton, InsertButton, EditButton, DeleteButton, MoveButton, EmailButton and
		// TableButton differ only in the class chosen. Captions and events are set the same way
		// for each.
		changeQuoteToContractButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CHANGE_QUOTE_TO_CONTRACT"),
				new ContractEvents.ChangeQuoteToContractEvent());
		changeQuoteToContractButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(changeQuoteToContractButton, getProxy().getStyleGenerator());
		
		createSeasonalContractLocationsButton = new ControlButton(getPresenterEventBus(), getProxy().getTranslation("CREATE_SEASONAL_CONTRACTS"),
				new ContractEvents.CreateSeasonalContractLocationsEvent());
		createSeasonalContractLocationsButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(createSeasonalContractLocationsButton, getProxy().getStyleGenerator());
		
		insertAdditionalContractLocationButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_ADDITIONAL_CONTRACT_LOCATION"),
				new ContractEvents.AddAdditionalContractLocationEvent());
		insertAdditionalContractLocationButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(insertAdditionalContractLocationButton, getProxy().getStyleGenerator());
		
		editContractLocationButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_CONTRACT_LOCATION"),
				new ContractEvents.EditContractLocationEvent());
		editContractLocationButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editContractLocationButton, getProxy().getStyleGenerator());
		
		deleteContractLocationButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("REMOVE_CONTRACT_LOCATION"),
				new ContractEvents.DeleteContractLocationEvent());
		deleteContractLocationButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteContractLocationButton, getProxy().getStyleGenerator());
		
		contractBerthUpgradeDowngradeButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("UPGRADE_OR_DOWNGRADE_BERTH"),
				new ContractEvents.ContractBerthUpgradeDowngradeEvent());
		contractBerthUpgradeDowngradeButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(contractBerthUpgradeDowngradeButton, getProxy().getStyleGenerator());
		
		contractBoatUpgradeDowngradeButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("UPGRADE_OR_DOWNGRADE_BOAT"),
				new ContractEvents.ContractBoatUpgradeDowngradeEvent());
		contractBoatUpgradeDowngradeButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(contractBoatUpgradeDowngradeButton, getProxy().getStyleGenerator());
		
		addBlockOutBookingButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_BLOCK_OUT_BOOKING"),
				new ContractEvents.AddBlockOutBookingEvent());
		addBlockOutBookingButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(addBlockOutBookingButton, getProxy().getStyleGenerator());
		
		deleteBlockOutBookingButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("REMOVE_BLOCK_OUT_BOOKING"),
				new ContractEvents.RemoveBlockOutBookingEvent());
		deleteBlockOutBookingButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteBlockOutBookingButton, getProxy().getStyleGenerator());
		
		sendContractEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("SEND_EMAIL"),
				new ContractEvents.SendEmailsForContractsEvent());
		sendContractEmailButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(sendContractEmailButton, getProxy().getStyleGenerator());
		
		// Unlike the other buttons, this one carries an ActEvents event rather than a
		// ContractEvents event. It is built with a fixed string argument instead of a no-argument
		// event.
		showContractLogButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_LOG"),
				new ActEvents.ShowActManagerViewEvent("M_POGODBE"));
		showContractLogButton.setWidth(200.0f, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showContractLogButton, getProxy().getStyleGenerator());
		
		// The order of arguments here is the order the buttons appear in the layout. Every button
		// is always added. Buttons the presenter does not want are only hidden later, so they keep
		// their slot.
		getLayout().addComponents(editContractButton, extendContractButton, changeQuoteToContractButton, 
				createSeasonalContractLocationsButton, insertAdditionalContractLocationButton, editContractLocationButton, deleteContractLocationButton,
				contractBerthUpgradeDowngradeButton, contractBoatUpgradeDowngradeButton, addBlockOutBookingButton, deleteBlockOutBookingButton,
				sendContractEmailButton, showContractLogButton);
	}

	@Override
	public void closeView() {
		// Closes this window through the base window's close().
		close();
	}
	
	@Override
	public void showNotification(String notification) {
		// Plain notifications get no event bus. Only warnings and questions pass the presenter
		// event bus along to the window manager.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		// The senderId is passed through unchanged, together with the presenter event bus. This
		// lets the window manager's question dialog work with the same bus as this window.
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void setEditContractButtonVisible(boolean visible) {
		// Each visibility setter touches exactly one button. Calling it with false hides the
		// button without removing it from the layout, and calling it with true shows it again.
		editContractButton.setVisible(visible);
	}

	@Override
	public void setExtendContractButtonVisible(boolean visible) {
		extendContractButton.setVisible(visible);
	}

	@Override
	public void setChangeQuoteToContractButtonVisible(boolean visible) {
		changeQuoteToContractButton.setVisible(visible);
	}

	@Override
	public void setCreateSeasonalContractLocationsButtonVisible(boolean visible) {
		createSeasonalContractLocationsButton.setVisible(visible);
	}

	@Override
	public void setInsertAdditionalContractLocationButtonVisible(boolean visible) {
		insertAdditionalContractLocationButton.setVisible(visible);
	}

	@Override
	public void setEditContractLocationButtonVisible(boolean visible) {
		editContractLocationButton.setVisible(visible);
	}

	@Override
	public void setDeleteContractLocationButtonVisible(boolean visible) {
		deleteContractLocationButton.setVisible(visible);
	}

	@Override
	public void setContractBerthUpgradeDowngradeButtonVisible(boolean visible) {
		contractBerthUpgradeDowngradeButton.setVisible(visible);
	}

	@Override
	public void setContractBoatUpgradeDowngradeButtonVisible(boolean visible) {
		contractBoatUpgradeDowngradeButton.setVisible(visible);
	}

	@Override
	public void setAddBlockOutBookingButtonVisible(boolean visible) {
		addBlockOutBookingButton.setVisible(visible);
	}

	@Override
	public void setDeleteBlockOutBookingButtonVisible(boolean visible) {
		deleteBlockOutBookingButton.setVisible(visible);
	}

	@Override
	public void setSendContractEmailButtonVisible(boolean visible) {
		sendContractEmailButton.setVisible(visible);
	}

	@Override
	public void setShowContractLogButtonVisible(boolean visible) {
		// The log button has its own setter like the rest, so the presenter can hide it
		// independently of the contract actions.
		showContractLogButton.setVisible(visible);
	}
	
	@Override
	public void showContractFormView(MPogodbe mPogodbe) {
		// The show methods pass this window's presenter event bus first, then the caller's data,
		// to the proxy's view shower. None of them closes this window, so closing stays up to the
		// presenter via closeView.
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), mPogodbe);
	}

	@Override
	public void showContractExtensionView(VPogodbe contractExtensionData, List<VPogodbe> contractList) {
		// Passes the extension data and the contract list through unchanged in the same order.
		getProxy().getViewShower().showContractExtensionView(getPresenterEventBus(), contractExtensionData, contractList);
	}
	
	@Override
	public void showBerthSelectionView(List<Long> selectedIdPrivezList, Nnprivez nnprivezFilterData, VRezervac rezervacFilterData) {
		// Both filter objects and the list of selected ids are forwarded as given. The view shower
		// decides how they narrow the berth selection.
		getProxy().getViewShower().showBerthSelectionView(getPresenterEventBus(), selectedIdPrivezList, nnprivezFilterData, rezervacFilterData);
	}

	@Override
	public void showContractUpgradeFormView(ContractUpgradeData contractUpgradeData) {
		getProxy().getViewShower().showContractUpgradeFormView(getPresenterEventBus(), contractUpgradeData);
	}

	/**
	 * This is the only show method with a return value. It hands back the VesselOverviewPresenter
	 * produced by the view shower, so the caller can work with the opened vessel view directly.
	 */
	@Override
	public VesselOverviewPresenter showVesselOverviewView(VPlovila plovilaFilterData) {
		return getProxy().getViewShower().showVesselOverviewView(getPresenterEventBus(), plovilaFilterData);
	}

	@Override
	public void showEmailTemplateTesterProxyView(EmailTemplateData emailTemplateData) {
		// Forwards the email template data unchanged together with the presenter event bus.
		getProxy().getViewShower().showEmailTemplateTesterProxyView(getPresenterEventBus(), emailTemplateData);
	}

	@Override
	public void showActManagerView(VAct actFilterData) {
		// Opens the act manager view with the given filter, using the same delegation as the other
		// show methods.
		getProxy().getViewShower().showActManagerView(getPresenterEventBus(), actFilterData);
	}

}
