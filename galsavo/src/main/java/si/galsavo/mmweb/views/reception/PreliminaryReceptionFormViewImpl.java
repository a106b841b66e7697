/*
 * A Vaadin window implementing the reception form view. init binds the given Prespr to a
 * BeanFieldGroup and lets a FieldCreator build each field from its property ID, using the lookup
 * data sources. It places the fields in a two-column grid and adds a common buttons layout below
 * it. The fields that are marked required, the cancel button and the length field are reached
 * later through the stored form, grid and button layout. This is why these calls work only after
 * init. Some view methods have empty bodies.
 */
package si.galsavo.mmweb.views.reception;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Prespr;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.uiutils.common.WebCommonUtils;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class PreliminaryReceptionFormViewImpl extends BaseViewWindowImpl implements PreliminaryReceptionFormView {

	private BeanFieldGroup<Prespr> presprForm;
	private FieldCreator<Prespr> presprFieldCreator;
	private GridLayout presprContentGrid;
	private CommonButtonsLayout commonButtonsLayout;
	
	public PreliminaryReceptionFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form and field creator must exist before initLayout, which creates every component
		// through the field creator.
		initFormsAndFieldCreators(prespr, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Prespr prespr, Map<String, ListDataSource<?>> dataSourceMap) {
		presprForm = getProxy().getWebUtilityManager().createFormForBean(Prespr.class, prespr);
		// The field creator receives the data source map, so the ntitle and ntip fields can fill
		// their options from it.
		presprFieldCreator = new FieldCreator<Prespr>(Prespr.class, presprForm, dataSourceMap, getPresenterEventBus(), prespr, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid is set up with 2 and 8; the layout below uses columns 0 to 1 and rows 0 to 7,
		// so any new row needs this size raised.
		presprContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 8, getProxy().getStyleGenerator());
		
		Component ntitleField = presprFieldCreator.createComponentByPropertyID("ntitle");
		Component imeField = presprFieldCreator.createComponentByPropertyID("ime");
		Component priimekField = presprFieldCreator.createComponentByPropertyID("priimek");
		Component naslovField = presprFieldCreator.createComponentByPropertyID("naslov");
			// Full width and 50 points tall, because this field spans both columns in its own row.
			naslovField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
			naslovField.setHeight(50f, Sizeable.Unit.POINTS);
		Component mestoField = presprFieldCreator.createComponentByPropertyID("mesto");
		Component postaField = presprFieldCreator.createComponentByPropertyID("posta");
		Component stateField = presprFieldCreator.createComponentByPropertyID("state");
		Component telephoneField = presprFieldCreator.createComponentByPropertyID("telephone");
		Component emailField = presprFieldCreator.createComponentByPropertyID("email");
		Component hasBoatField = presprFieldCreator.createComponentByPropertyID("hasBoat");
		Component ntipField = presprFieldCreator.createComponentByPropertyID("ntip");
		Component proizvajalecField = presprFieldCreator.createComponentByPropertyID("proizvajalec");
		Component dolzinaField = presprFieldCreator.createComponentByPropertyID("dolzina");
		
		int row = 0;
		presprContentGrid.addComponent(ntitleField, 0, row);
		
		row++;
		presprContentGrid.addComponent(imeField, 0, row);
		presprContentGrid.addComponent(priimekField, 1, row);
		
		row++;
		// The four-coordinate form spans naslov from column 0 to column 1 within a single row.
		presprContentGrid.addComponent(naslovField, 0, row, 1, row);
		
		row++;
		presprContentGrid.addComponent(mestoField, 0, row);
		presprContentGrid.addComponent(postaField, 1, row);
		
		row++;
		presprContentGrid.addComponent(stateField, 0, row);
		presprContentGrid.addComponent(telephoneField, 1, row);
		
		row++;
		presprContentGrid.addComponent(emailField, 0, row);
		presprContentGrid.addComponent(hasBoatField, 1, row);
		
		row++;
		presprContentGrid.addComponent(ntipField, 0, row);
		presprContentGrid.addComponent(proizvajalecField, 1, row);
		
		row++;
		presprContentGrid.addComponent(dolzinaField, 0, row);
		
		// hasBoat is pushed to the bottom of its cell, level with the email field beside it.
		presprContentGrid.setComponentAlignment(hasBoatField, Alignment.BOTTOM_LEFT);
		
		// The buttons layout is given the presenter event bus and the locale.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(presprContentGrid, commonButtonsLayout);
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
		// Shown as a tray notification, so it does not block the window the presenter closes right
		// after saving.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void addMarinaEventTitle(String title) {
		//not implemented
	}
	
	@Override
	public void addMarinaEventDescription(String description) {
		//not implemented
	}

	@Override
	public void addMarinaAdditionalInformation(String info) {
		//not implemented
	}
	
	@Override
	public void setBackButtonEnabled(boolean enabled) {
		//not implemented
	}
	
	@Override
	public void setCancelButtonVisible(boolean visible) {
		// commonButtonsLayout is set only in initLayout, so calling this before init fails.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CANCEL).setVisible(visible);
	}
	
	@Override
	public void setNtitleFieldInputRequired() {
		// Looks up the field that the field group has bound for the property ID, so it needs
		// initLayout to have created the field.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("ntitle"));
	}

	@Override
	public void setImeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("ime"));
	}
	
	@Override
	public void setPriimekFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("priimek"));
	}
	
	@Override
	public void setPostaFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("posta"));
	}
	
	@Override
	public void setEmailFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(presprForm.getField("email"));
	}
	
	@Override
	public void replaceDolzinaFieldWithDualMeasureComponent(boolean secondaryMeasureComponentEnabled) {
		// Replaces the component for property dolzina within presprContentGrid, so it must run
		// after initLayout has placed it in the grid.
		WebCommonUtils.getComponentByIdAndReplaceItWithDualMeasureComponentInGrid(getProxy().getWebUtilityManager(), 
				"dolzina", presprForm, presprContentGrid, getPresenterEventBus(), getProxy().getLocale(), secondaryMeasureComponentEnabled);
	}
	
	//not implemented:

	@Override
	public void showUserPasswordFormView() {
		//not implemented
	}	

}
