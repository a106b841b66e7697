/*
 * Builds a window holding a form bound to one vessel file entity, followed by a common buttons
 * row. init must run first: it creates the bean field group and a field creator over the same
 * entity and data sources. The layout and every field setter then read that form. Notifications
 * appear in the tray, while warnings and errors go through the window manager with the presenter
 * event bus, the same bus the buttons layout is given.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselFilesFormViewImpl extends BaseViewWindowImpl implements VesselFilesFormView {

	/**
	 * Bound to the entity passed to init and null until then, so the field setters below need init
	 * to have run.
	 */
	private BeanFieldGroup<DatotekePlovil> datotekePlovilForm;
	/**
	 * Creates each field component from a property id against the form above, the data source map
	 * and the presenter event bus.
	 */
	private FieldCreator<DatotekePlovil> datotekePlovilFieldCreator;
	
	public VesselFilesFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		super.setCaption(caption);
	}

	@Override
	public void init(DatotekePlovil datotekePlovil, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout uses the field creator made in this first step.
		initFormsAndFieldCreators(datotekePlovil, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(DatotekePlovil datotekePlovil, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekePlovilForm = getProxy().getWebUtilityManager().createFormForBean(DatotekePlovil.class, datotekePlovil);
		datotekePlovilFieldCreator = new FieldCreator<>(DatotekePlovil.class, datotekePlovilForm, dataSourceMap, getPresenterEventBus(),
				datotekePlovil, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// Rows placed below: 0 location, 1 group, tip and file, 2 document type, issuer and issue
		// date, 3 comment, 4 valid. That is five rows of at most three columns.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 5, getProxy().getStyleGenerator());
		
		Component nnlocationIdField = datotekePlovilFieldCreator.createComponentByPropertyID("nnlocationId");
		Component grupaField = datotekePlovilFieldCreator.createComponentByPropertyID("grupa");
		Component tipField = datotekePlovilFieldCreator.createComponentByPropertyID("tip", false);
		Component datotekaField = datotekePlovilFieldCreator.createComponentByPropertyID("datoteka");
		// The file and comment fields take the full width of their cell, and the comment also gets
		// a fixed height of 70 points.
		datotekaField.setWidth(100, Unit.PERCENTAGE);
		Component komentarField = datotekePlovilFieldCreator.createComponentByPropertyID("komentar");
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(70, Unit.POINTS);
		Component documenttypeField = datotekePlovilFieldCreator.createComponentByPropertyID("documenttype");
		Component issuerField = datotekePlovilFieldCreator.createComponentByPropertyID("issuer");
		Component dateIssueField = datotekePlovilFieldCreator.createComponentByPropertyID("dateissue");
		Component validField = datotekePlovilFieldCreator.createComponentByPropertyID("valid");
		
		int row = 0;
		mainContentGrid.addComponent(nnlocationIdField, 0, row);
		row++;
		mainContentGrid.addComponent(grupaField, 0, row);
		mainContentGrid.addComponent(tipField, 1, row);
		mainContentGrid.addComponent(datotekaField, 2, row);
		row++;
		mainContentGrid.addComponent(documenttypeField, 0, row);
		mainContentGrid.addComponent(issuerField, 1, row);
		mainContentGrid.addComponent(dateIssueField, 2, row);
		row++;
		// Spans from column 0 to column 2 of the same row, so the comment field fills the whole
		// row.
		mainContentGrid.addComponent(komentarField, 0, row, 2, row);
		row++;
		mainContentGrid.addComponent(validField, 0, row);
		
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showNotification(String caption) {
		// Uses a tray notification, unlike warnings and errors, which are routed through the
		// window manager.
		Notification.show(caption, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void showWarning(String caption) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), caption);
	}

	@Override
	public void closeWindow() {
		close();
	}

	@Override
	public void showError(String caption) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), caption);
	}

	/**
	 * Casts the bound datoteka field to TextField, so that property must be bound as a text field
	 * or the cast throws.
	 */
	@Override
	public void setDatotekaFieldValue(String value) {
		((TextField) datotekePlovilForm.getField("datoteka")).setValue(value);
	}

	/**
	 * Same cast as above for the tip field.
	 */
	@Override
	public void setTipFieldValue(String value) {
		((TextField) datotekePlovilForm.getField("tip")).setValue(value);
	}
	
	/**
	 * fieldID must name a property bound in the form created by init.
	 */
	@Override
	public void setFieldEnabledById(String fieldID, boolean enabled){
		datotekePlovilForm.getField(fieldID).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String fieldID, boolean visible){
		datotekePlovilForm.getField(fieldID).setVisible(visible);
	}
}
