/*
 * Builds the window that edits one card bean. `init` binds the card to a field group and builds
 * its fields through a field creator fed with reference data. It then lays them out in a
 * three-column grid, with the common buttons row below it. The buttons and a double-click on the
 * payment row do nothing themselves; they only post events on the presenter event bus. Listeners
 * on that bus call back through the setter and show methods here. Those methods look up fields in
 * `cardForm` by property id, so `init` must run before any of them.
 */
package si.galsavo.mmweb.views.plovilakupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.VAccessData;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AccessDataEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.NcardReaderEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.service.ServiceManagerPresenter;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.MoneyButton;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CardFormViewImpl extends BaseViewWindowImpl implements CardFormView {

	/**
	 * Bound to the card passed to `init`. Every by-id setter below looks its field up here, so an
	 * id only works if `initLayout` created a component for that property.
	 */
	private BeanFieldGroup<Ncard> cardForm;
	/**
	 * Receives `cardForm`, the reference data map, the event bus and the bean. It turns each Ncard
	 * property id into a component, using the map's lists for properties that have an entry.
	 */
	private FieldCreator<Ncard> cardFieldCreator;
	
	private SearchButton boatSearchButton;
	private TableButton accessesButton;
	private MoneyButton invoiceButton;
	private InfoButton cardReaderButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	/**
	 * Holds the last window opened by `showVesselOwnerManagerView`, so it can be closed later. It
	 * is null until that method first runs.
	 */
	private Window vesselOwnerManagerView;
	
	public CardFormViewImpl(EventBus eventBus, ProxyViewData proxyData) {
		super(eventBus, proxyData, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(Ncard ncard, Map<String, ListDataSource<?>> referenceDataMap) {
		initFormsAndFieldCreators(ncard, referenceDataMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Ncard ncard, Map<String, ListDataSource<?>> referenceDataMap) {
		// The form is created for this exact `ncard` instance, so its fields show and edit that
		// bean's properties.
		cardForm = getProxy().getWebUtilityManager().createFormForBean(Ncard.class, ncard);
		cardFieldCreator = new FieldCreator<>
				(Ncard.class, cardForm, referenceDataMap, getPresenterEventBus(), ncard, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has 3 columns by 7 rows, which matches the cells filled below: columns 0 to 2
		// and rows 0 to 6. A new row also needs a larger row count here.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 7, getProxy().getStyleGenerator());
		
		Component ncardTypeField = cardFieldCreator.createComponentByPropertyID("ncardType");
		Component veljaOdField = cardFieldCreator.createComponentByPropertyID("veljaOd");
		Component veljaDoField = cardFieldCreator.createComponentByPropertyID("veljaDo");
		Component serialNumberField = cardFieldCreator.createComponentByPropertyID("serialnumber");
		Component invoiceNumberField = cardFieldCreator.createComponentByPropertyID("invoiceNumber");
		Component commentField = cardFieldCreator.createComponentByPropertyID("comment");
		// The comment field spans all three columns of row 4, so 100 percent width fills that
		// merged area. The height is fixed at 50 points so it shows more than one line.
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		Component returnedField = cardFieldCreator.createComponentByPropertyID("returned");
		Component statusField = cardFieldCreator.createComponentByPropertyID("status");
		Component fobCreditField = cardFieldCreator.createComponentByPropertyID("creditValue");
		
		// Both buttons only post their event objects on the presenter bus when clicked. Whoever
		// subscribes decides what opens.
		accessesButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ACCESS_NP"),
				new AccessDataEvents.ShowAccessDataManagerViewEvent());
		accessesButton.setWidth(130, Sizeable.Unit.POINTS);
		cardReaderButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("CARD_READER_NS"), 
				new NcardReaderEvents.ReadCardFromReaderEvent());
		
		// `currentRow` is raised before each new row, so the rows come out as 0 to 6 in the order
		// written here.
		int currentRow = 0;
		contentGrid.addComponent(ncardTypeField, 0, currentRow);
		contentGrid.addComponent(veljaOdField, 1, currentRow);
		contentGrid.addComponent(veljaDoField, 2, currentRow);
		
		currentRow++;
		contentGrid.addComponent(serialNumberField, 0, currentRow);
		// The middle cell holds a small layout, not a single field, so the search link can sit
		// next to the boat field.
		contentGrid.addComponent(createBoatLayout(), 1, currentRow);
		contentGrid.addComponent(invoiceNumberField, 2, currentRow);
		
		currentRow++;
		// The payment layout spans columns 0 through 2 of row 2.
		contentGrid.addComponent(createPaymentLayout(), 0, currentRow, 2, currentRow);
		
		currentRow++;
		// Row 3 holds only the credit field; its other two cells stay empty.
		contentGrid.addComponent(fobCreditField, 0, currentRow);
		
		currentRow++;
		contentGrid.addComponent(commentField, 0, currentRow, 2, currentRow);
		
		currentRow++;
		contentGrid.addComponent(returnedField, 0, currentRow);
		contentGrid.addComponent(statusField, 1, currentRow);
		
		currentRow++;
		// Column 1 of the last row is left empty, which puts the two buttons at opposite edges of
		// the grid.
		contentGrid.addComponent(cardReaderButton, 0, currentRow);
		contentGrid.addComponent(accessesButton, 2, currentRow);
		
		// The invoice button goes into the common buttons row, placed after CANCEL, rather than
		// into the grid.
		invoiceButton = new MoneyButton(getPresenterEventBus(), getProxy().getTranslation("INVOICE_V"), new CardEvents.InvoiceEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, invoiceButton);
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	/**
	 * This also assigns `boatSearchButton`, so `setBoatSearchButtonEnabled` only works after
	 * `initLayout` has run.
	 */
	private HorizontalLayout createBoatLayout() {
		Component boatField = cardFieldCreator.createComponentByPropertyID("boat");
		boatField.setWidth(108, Sizeable.Unit.POINTS);
		
		boatSearchButton = getProxy().getWebUtilityManager()
				.createSearchButtonLink(getPresenterEventBus(), new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent());
		HorizontalLayout boatLayout = new HorizontalLayout();
		boatLayout.setSpacing(true);
		boatLayout.addComponents(boatField, boatSearchButton);
		boatLayout.setComponentAlignment(boatSearchButton, Alignment.BOTTOM_LEFT);
		return boatLayout;
	}
	
	/**
	 * The three money fields are created disabled, so they only display values. Clicks on this
	 * layout go to `paymentLayoutClickListener`.
	 */
	private HorizontalLayout createPaymentLayout() {
		HorizontalLayout paymentLayout = new HorizontalLayout();
		paymentLayout.setSpacing(true);
		// The listener field is declared further down, but instance field initializers run during
		// construction, so it is already set by the time `init` calls this.
		paymentLayout.addLayoutClickListener(paymentLayoutClickListener);

		Component invoiceValueField = cardFieldCreator.createDisabledComponentByPropertyID("invoiceValue");
		Component depositValueField = cardFieldCreator.createDisabledComponentByPropertyID("depositValue");
		Component refundValueField = cardFieldCreator.createDisabledComponentByPropertyID("refundValue");

		paymentLayout.addComponents(invoiceValueField, depositValueField, refundValueField);
		return paymentLayout;
	}
	
	// Double click on the payment values opens the related saldkont entries
	private LayoutEvents.LayoutClickListener paymentLayoutClickListener = new LayoutEvents.LayoutClickListener() {
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored; only a double-click opens the related entries.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new InvoiceEvents.ShowSaldkontManagerViewEvent());
			}
		}
	};
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);		
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showQuestion(String questionType, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), questionType, message);		
	}

	@Override
	public void closeView() {
		this.close();
	}
	
	@Override
	public void setNcardTypeFieldInputRequired() {
		// This assumes `ncardType` was bound in `initLayout`. `getField` gives no field for an
		// unbound id.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(cardForm.getField("ncardType"));
	}
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must name a field bound in `cardForm`; the same holds for `setFieldVisibleById`.
		cardForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		cardForm.getField(id).setVisible(visible);
	}

	@Override
	public void setBoatSearchButtonEnabled(boolean enabled) {
		// Like the other button setters below, this needs `initLayout` to have created the button
		// first.
		boatSearchButton.setEnabled(enabled);
	}

	@Override
	public void setAccessesButtonVisible(boolean visible) {
		accessesButton.setVisible(visible);
	}

	@Override
	public void setCardReaderButtonVisible(boolean visible) {
		cardReaderButton.setVisible(visible);
	}

	@Override
	public void setInvoiceButtonVisible(boolean visible) {
		invoiceButton.setVisible(visible);
	}
	
	/**
	 * The id must name a TextField, or the cast throws ClassCastException. `setValue` takes the
	 * shown text as it is.
	 */
	@Override
	public void setTextFieldValueById(String id, String value) {
		((TextField)cardForm.getField(id)).setValue(value);
	}

	@Override
	public void setTextFieldConvertedValueById(String id, Object value) {
		((TextField)cardForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void setCheckboxConvertedValueById(String id, Object value) {
		((CheckBox)cardForm.getField(id)).setConvertedValue(value);
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection) {
		// Each call replaces the stored window, so `closeVesselOwnerManagerView` can only close
		// the most recent one.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(), kupciPlovilaFilterData, 
				callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// The guard covers a close request that arrives before any vessel owner window was opened.
		if(Objects.nonNull(vesselOwnerManagerView)) {
			vesselOwnerManagerView.close();
		}
	}

	@Override
	public void showAccessDataManagerView(VAccessData accessDataFilterData) {
		getProxy().getViewShower().showAccessDataManagerView(getPresenterEventBus(), accessDataFilterData);		
	}

	@Override
	public ServiceManagerPresenter showServiceManagerView(VStoritve storitveFilterData) {
		// Returns the presenter of the opened service window, so the caller can work with it
		// directly.
		return getProxy().getViewShower().showServiceManagerView(getPresenterEventBus(), storitveFilterData, null);
	}

	@Override
	public void showSaldkontManagerView(VSaldkont saldkontFilterData) {
		getProxy().getViewShower().showSaldkontManagerView(getPresenterEventBus(), saldkontFilterData);
	}

	@Override
	public void showFobSelectView(Nuser loggedUser) {
		// Opens the fob reader form for the given user, on the same presenter event bus.
		getProxy().getViewShower().showFobReaderFormView(getPresenterEventBus(), loggedUser);
	}
}
