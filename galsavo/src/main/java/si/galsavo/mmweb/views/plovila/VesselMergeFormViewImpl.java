/*
 * Builds a window for merging one vessel into another. It shows two name fields, one for the
 * vessel to be deleted and one for the vessel that receives the merge, each with a link-styled
 * search button. Each field comes from its own BeanFieldGroup bound to its own Plovila bean, so
 * the two vessels are edited independently. A presenter drives the window through the
 * VesselMergeFormView methods, and it must call init first, because every field accessor below
 * reads the forms that init creates. The window can also open a vessel owner manager window and
 * keep a handle to it so it can close it later.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.Window;
import com.vaadin.ui.themes.ValoTheme;

import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.SearchButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselMergeFormViewImpl extends BaseViewWindowImpl implements VesselMergeFormView {

	/**
	 * Bound to the source vessel; null until init runs, so any field getter or setter called
	 * before then throws a NullPointerException.
	 */
	private BeanFieldGroup<Plovila> vesselFromForm;
	private FieldCreator<Plovila> vesselFromFieldCreator;
	/**
	 * Bound to the target vessel; kept apart from the source form so a value typed in one row
	 * never writes into the other bean.
	 */
	private BeanFieldGroup<Plovila> vesselToForm;
	private FieldCreator<Plovila> vesselToFieldCreator;
	/**
	 * Null until showVesselOwnerManagerView has opened the owner manager window at least once.
	 */
	private Window vesselOwnerManagerView;
	
	public VesselMergeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(Plovila vesselFrom, Plovila vesselTo, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(vesselFrom, vesselTo, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Plovila vesselFrom, Plovila vesselTo, Map<String, ListDataSource<?>> dataSourceMap) {
		// The source and target forms share one data source map and one presenter bus but each
		// gets its own bean.
		this.vesselFromForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, vesselFrom);
		this.vesselFromFieldCreator = new FieldCreator<>(Plovila.class, vesselFromForm, 
				dataSourceMap, getPresenterEventBus(), vesselFrom, getProxy().getFieldCreatorProxyData());
		this.vesselToForm = getProxy().getWebUtilityManager().createFormForBean(Plovila.class, vesselTo);
		this.vesselToFieldCreator = new FieldCreator<>(Plovila.class, vesselToForm, 
				dataSourceMap, getPresenterEventBus(), vesselTo, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The grid has one column and two rows, the source row first and the target row second.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		int row = 0;
		contentGrid.addComponent(createVesselFromNameLayout(), 0, row);
		row++;
		contentGrid.addComponent(createVesselToNameLayout(), 0, row);
		
		// The common buttons layout is built without a list of button types and posts its clicks
		// to the presenter bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	private HorizontalLayout createVesselFromNameLayout() {
		// The component created for "ime" is also the field that the accessors later fetch with
		// getField("ime") and cast to TextField.
		Component vesselFromNameField = vesselFromFieldCreator.createComponentByPropertyID("ime");
		vesselFromNameField.setCaption(getProxy().getTranslation("VESSEL_TO_BE_DELETED"));
		vesselFromNameField.setWidth(260f, Sizeable.Unit.POINTS);
		// Its event carries the string "VESSEL_FROM_ID" so that whoever handles the click can tell
		// which row asked for the search.
		SearchButton vesselFromSearchButton = new SearchButton(getPresenterEventBus(), null,
				new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("VESSEL_FROM_ID"), false);
		vesselFromSearchButton.addStyleName(ValoTheme.BUTTON_LINK);
		vesselFromSearchButton.setHeight(16f, Sizeable.Unit.POINTS);
		HorizontalLayout vesselFromNameLayout = new HorizontalLayout();
		vesselFromNameLayout.setSpacing(true);
		vesselFromNameLayout.addComponents(vesselFromNameField, vesselFromSearchButton);
		// Bottom alignment lines the button up with the input box instead of with the caption
		// above it.
		vesselFromNameLayout.setComponentAlignment(vesselFromSearchButton, Alignment.BOTTOM_LEFT);
		return vesselFromNameLayout;
	}
	
	private HorizontalLayout createVesselToNameLayout() {
		Component vesselToNameField = vesselToFieldCreator.createComponentByPropertyID("ime");
		vesselToNameField.setCaption(getProxy().getTranslation("VESSEL_TO_BE_MERGED_INTO"));
		vesselToNameField.setWidth(260f, Sizeable.Unit.POINTS);
		// Same as the source row, but the event carries the string "OWNER_TO_ID".
		SearchButton vesselToSearchButton = new SearchButton(getPresenterEventBus(), null,
				new VesselOwnerEvents.ShowVesselOwnerManagerViewEvent("OWNER_TO_ID"), false);
		vesselToSearchButton.addStyleName(ValoTheme.BUTTON_LINK);
		vesselToSearchButton.setHeight(16f, Sizeable.Unit.POINTS);
		HorizontalLayout vesselFromNameLayout = new HorizontalLayout();
		vesselFromNameLayout.setSpacing(true);
		vesselFromNameLayout.addComponents(vesselToNameField, vesselToSearchButton);
		vesselFromNameLayout.setComponentAlignment(vesselToSearchButton, Alignment.BOTTOM_LEFT);
		return vesselFromNameLayout;
	}
	
	@Override
	public void showInfo(String info) {
		getProxy().getWindowManager().showInfo(getPresenterEventBus(), info);
	}
	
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

	@Override
	public void setVesselFromNameFieldInputRequired() {
		// Looks the field up by the "ime" property in the source form, so init must already have
		// run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vesselFromForm.getField("ime"));
	}
	
	@Override
	public void setVesselToNameFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vesselToForm.getField("ime"));
	}

	@Override
	public void setVesselFromNameFieldEnabled(boolean enabled) {
		// Disabling only this field leaves the search button next to it clickable.
		vesselFromForm.getField("ime").setEnabled(enabled);
	}

	@Override
	public void setVesselToNameFieldEnabled(boolean enabled) {
		vesselToForm.getField("ime").setEnabled(enabled);
	}
	
	/**
	 * The cast assumes the field created for "ime" is a TextField; any other field type would
	 * throw ClassCastException here and in the getters.
	 */
	@Override
	public void setVesselFromNameFieldValue(String value) {
		((TextField) vesselFromForm.getField("ime")).setValue(value);
	}
	
	@Override
	public void setVesselToNameFieldValue(String value) {
		((TextField) vesselToForm.getField("ime")).setValue(value);
	}
	
	@Override
	public String getVesselFromNameFieldValue() {
		// Returns the field's current text, which may not yet have been committed to the bound
		// bean.
		return ((TextField) vesselFromForm.getField("ime")).getValue();
	}
	
	@Override
	public String getVesselToNameFieldValue() {
		return ((TextField) vesselToForm.getField("ime")).getValue();
	}

	@Override
	public void showVesselOwnerManagerView(VKupciPlovila kupciPlovilaFilterData, Class<?> callerClass,
			boolean returnEventOnSelection) {
		// The returned window is stored so that closeVesselOwnerManagerView can close it later.
		vesselOwnerManagerView = getProxy().getViewShower().showVesselOwnerManagerView(getPresenterEventBus(),
				kupciPlovilaFilterData, callerClass, returnEventOnSelection, false);
	}
	
	@Override
	public void closeVesselOwnerManagerView() {
		// When the owner manager window was never opened, closing does nothing; after one close
		// the reference is kept, so a second call closes the same window again.
		if(Objects.nonNull(vesselOwnerManagerView)) {
			vesselOwnerManagerView.close();
		}
	}

}
