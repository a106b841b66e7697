/*
 * Shows a window form for one CarparkCalc record. init binds the bean through a BeanFieldGroup,
 * builds the arrival, registration number and owner fields with a FieldCreator, and lays them out
 * above a cancel/delete/confirm button row. A presenter then drives the window through the setters
 * here, which look fields up by property ID in that same field group, so init must run before any
 * of them. User actions leave as events on the presenter event bus: window focus, the owner search
 * link, a double click on the owner row and the common buttons. Warnings, questions and subviews
 * open through the proxy's managers with that same bus.
 */
package si.galsavo.mmweb.views.carpark;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.event.LayoutEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.CarparkCalc;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CarParkCalcFormViewImpl extends BaseViewWindowImpl implements CarParkCalcFormView {
	/**
	 * Bound to the bean passed to init; every field setter below reads its field from here by
	 * property ID.
	 */
	private BeanFieldGroup<CarparkCalc> carParkCalcForm;
	private FieldCreator<CarparkCalc> carParkCalcFieldCreator;
	/**
	 * Holds the owner search window opened last; it stays null until showOwnerSearchView runs.
	 */
	private Window ownerSearchView;
	
	private SearchButton ownerSearchButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public CarParkCalcFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
		// Field initializers run right after super returns, so focusListener is already set here
		// even though it is declared below.
		addFocusListener(focusListener);
	}
	
	/**
	 * Tells the presenter that the form window got focus.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent focusEvent) {
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(CarparkCalc carparkCalc, Map<String, ListDataSource<?>> dataSourceMap) {
		// The field group and field creator must exist before initLayout, which asks the creator
		// for components.
		initFormsAndFieldCreators(carparkCalc, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(CarparkCalc carparkCalc, Map<String, ListDataSource<?>> dataSourceMap) {
		carParkCalcForm = getProxy().getWebUtilityManager().createFormForBean(CarparkCalc.class, carparkCalc);		
		// The data source map supplies option lists to the created fields, and the presenter bus
		// lets those components post to the same presenter.
		carParkCalcFieldCreator = new FieldCreator<CarparkCalc>(CarparkCalc.class, carParkCalcForm, dataSourceMap, getPresenterEventBus(), carparkCalc, getProxy().getFieldCreatorProxyData());		
	}

	private void initLayout() {
		// A 2 by 2 grid: row 0 holds arrival in column 0 and registration number in column 1, and
		// row 1 holds the owner row spanning columns 0 to 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component arrivalField = carParkCalcFieldCreator.createComponentByPropertyID("arrival");
		Component registrationNumberField = carParkCalcFieldCreator.createComponentByPropertyID("registrationNumber");

		int row = 0;
		contentGrid.addComponent(arrivalField, 0, row);
		contentGrid.addComponent(registrationNumberField, 1, row);
		
		row++;
		contentGrid.addComponent(getOwnerLayout(), 0, row, 1, row);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()
				, CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		// Delete starts enabled; the presenter later shows or hides it through
		// setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);

		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout getOwnerLayout() {
		Component ownerField = carParkCalcFieldCreator.createComponentByPropertyID("owner");
		ownerField.setWidth(241.0f, Sizeable.Unit.POINTS);
		
		// Clicking the link posts ShowOwnerSearchViewEvent on the presenter bus; the button is
		// kept in a field so setOwnerSearchButtonEnabled can reach it.
		ownerSearchButton = getProxy().getWebUtilityManager().createSearchButtonLink(getPresenterEventBus(), new OwnerEvents.ShowOwnerSearchViewEvent());

		HorizontalLayout ownerLayout = new HorizontalLayout();
		ownerLayout.addLayoutClickListener(ownerLayoutClickListener);
		ownerLayout.setSpacing(true);
		ownerLayout.addComponents(ownerField, ownerSearchButton);
		ownerLayout.setComponentAlignment(ownerSearchButton, Alignment.BOTTOM_LEFT);
		return ownerLayout;
	}
	
	private LayoutEvents.LayoutClickListener ownerLayoutClickListener = new LayoutEvents.LayoutClickListener() {		
		@Override
		public void layoutClick(LayoutEvents.LayoutClickEvent event) {
			// Single clicks are ignored; only a double click anywhere in the owner row asks the
			// presenter to show owner info.
			if(event.isDoubleClick()) {
				getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
			}
		}
	};
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	@Override
	public void closeView() {
		close();
	}

	/**
	 * Assumes the registration number field was created as a text field; the cast throws
	 * ClassCastException otherwise.
	 */
	@Override
	public void focusRegistrationNumberField() {
		((AbstractTextField)carParkCalcForm.getField("registrationNumber")).focus();
	}

	@Override
	public void setArrivalFieldEnabled(boolean enabled) {
		carParkCalcForm.getField("arrival").setEnabled(enabled);		
	}

	@Override
	public void setRegistrationNumberFieldEnabled(boolean enabled) {
		carParkCalcForm.getField("registrationNumber").setEnabled(enabled);		
	}

	@Override
	public void setOwnerFieldEnabled(boolean enabled) {
		carParkCalcForm.getField("owner").setEnabled(enabled);
	}

	/**
	 * ownerSearchButton is created in getOwnerLayout during init, so calling this before init
	 * throws NullPointerException.
	 */
	@Override
	public void setOwnerSearchButtonEnabled(boolean enabled) {
		ownerSearchButton.setEnabled(enabled);		
	}

	/**
	 * The button is looked up by type in the layout built by initLayout, so this also needs init
	 * to have run.
	 */
	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);		
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);		
	}

	@Override
	public void setArrivalFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(carParkCalcForm.getField("arrival"));
	}

	@Override
	public void setRegistrationFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(carParkCalcForm.getField("registrationNumber"));
	}

	@Override
	public void setOwnerFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(carParkCalcForm.getField("owner"));
	}

	/**
	 * Casts the owner field to TextField, so the owner must have been created as a plain text
	 * field or the cast fails.
	 */
	@Override
	public void setOwnerFieldValue(String value) {
		((TextField) carParkCalcForm.getField("owner")).setValue(value);		
	}

	@Override
	public void showOwnerInfoView(Long idLastnika) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}

	/**
	 * Keeps the returned window so closeOwnerSearchView can close it later; a second call replaces
	 * the reference.
	 */
	@Override
	public void showOwnerSearchView(Kupci kupciFilterData) {
		ownerSearchView = getProxy().getViewShower().showOwnerSearchView(getPresenterEventBus(), kupciFilterData);		
	}

	@Override
	public void closeOwnerSearchView() {
		// Covers the case where no search window was ever opened.
		if(Objects.nonNull(ownerSearchView)) {
			ownerSearchView.close();
		}		
	}

	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);		
	}
	
}
