/*
 * Vaadin window implementing the berth-location form. init binds the given Nnobjekt to a
 * BeanFieldGroup, creates every field through a FieldCreator that shares that group, the presenter
 * event bus and the data-source map, and lays the fields out in a bordered three-column grid above
 * the common buttons. The presenter's field-level setters look fields up in the group by property
 * ID, so they work only after init has created them. Warnings, errors and notifications go through
 * the proxy's window manager.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthLocationFormViewImpl extends BaseViewWindowImpl implements BerthLocationFormView {

	/**
	 * Both are null until init runs; the setter methods below dereference them and so must be
	 * called after init.
	 */
	private BeanFieldGroup<Nnobjekt> nnobjektForm;
	private FieldCreator<Nnobjekt> nnobjektFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;

	public BerthLocationFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnobjekt nnobjekt, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnobjekt, dataSourceMap);
		initLayout();
	}
	
	/**
	 * The form is created first because the FieldCreator receives it and binds each component it
	 * creates into it. The creator also gets the data-source map, which supplies a field's choices
	 * under the matching property ID.
	 */
	private void initFormsAndFieldCreators(Nnobjekt nnobjekt, Map<String, ListDataSource<?>> dataSourceMap) {
		nnobjektForm = getProxy().getWebUtilityManager().createFormForBean(Nnobjekt.class, nnobjekt);
		nnobjektFieldCreator = new FieldCreator<>(Nnobjekt.class, nnobjektForm, dataSourceMap, getPresenterEventBus(), nnobjekt,
				getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The rows below use indices 0 to 11 across columns 0 to 2, which gives twelve rows of
		// three columns. Adding a row means raising the 12 here as well.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 12, getProxy().getStyleGenerator());
				
		Component sifraField = nnobjektFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnobjektFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnobjektFieldCreator.createComponentByPropertyID("interniOpis");
		Component objectTypeField = nnobjektFieldCreator.createComponentByPropertyID("objectType");
		Component barvaField = nnobjektFieldCreator.createComponentByPropertyID("barva");
		Component oblikaField = nnobjektFieldCreator.createComponentByPropertyID("oblika");
		Component svgOblikaTopField = nnobjektFieldCreator.createComponentByPropertyID("svgOblikaTop");
		// The two SVG fields are full width and 50 points high, and each spans all three columns
		// of its own row further down.
		svgOblikaTopField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		svgOblikaTopField.setHeight(50, Sizeable.Unit.POINTS);
		Component svgOblikaFrontField = nnobjektFieldCreator.createComponentByPropertyID("svgOblikaFront");
		svgOblikaFrontField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		svgOblikaFrontField.setHeight(50, Sizeable.Unit.POINTS);
		Component berthNameBuildInstructionField = nnobjektFieldCreator.createComponentByPropertyID("berthNameBuildInstruction");
		// Full width because the field spans columns 0 to 1, with the tag selector beside it in
		// column 2.
		berthNameBuildInstructionField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component berthNameBuildInstructionTagField = nnobjektFieldCreator.createComponentByPropertyID("berthNameBuildInstructionTag");
		Component craneServiceField = nnobjektFieldCreator.createComponentByPropertyID("craneService");
		Component berthServiceField = nnobjektFieldCreator.createComponentByPropertyID("berthService");
		Component ownerOnlyAreaField = nnobjektFieldCreator.createComponentByPropertyID("ownerOnlyArea");
		Component transparentnostField = nnobjektFieldCreator.createComponentByPropertyID("transparentnost");
		Component centerPozicijaPlovilaField = nnobjektFieldCreator.createComponentByPropertyID("centerPozicijaPlovila");
		Component yieldAnalysisField = nnobjektFieldCreator.createComponentByPropertyID("yieldAnalysis");
		Component storageField = nnobjektFieldCreator.createComponentByPropertyID("storage");
		Component contractBlockOutField = nnobjektFieldCreator.createComponentByPropertyID("contractBlockOut");
		
		Component reservationsLabel = new Label(getProxy().getTranslation("RESERVATION_NP"));
		getProxy().getStyleGenerator().addStyle(reservationsLabel, CommonStyleType.FONT_WEIGHT_BOLD);
		Component rezervacTimeUnitField = nnobjektFieldCreator.createComponentByPropertyID("rezervacTimeUnit");
		Component rezervacOperatingTimeFromField = nnobjektFieldCreator.createComponentByPropertyID("rezervacOperatingTimeFrom");
		Component rezervacOperatingTimeToField = nnobjektFieldCreator.createComponentByPropertyID("rezervacOperatingTimeTo");
		Component rezervacMinDurationField = nnobjektFieldCreator.createComponentByPropertyID("rezervacMinDuration");
		// Appends the translated hour unit to the generated caption, for example "<caption> -
		// <HOUR_NP>".
		rezervacMinDurationField.setCaption(rezervacMinDurationField.getCaption() + " - " + getProxy().getTranslation("HOUR_NP"));
		Component rezervacDefaultStatusField = nnobjektFieldCreator.createComponentByPropertyID("rezervacDefaultStatus");
		Component rezervacDefaultObjectField = nnobjektFieldCreator.createComponentByPropertyID("rezervacDefaultObject");
		Component rezervacHourlyField = nnobjektFieldCreator.createComponentByPropertyID("rezervacHourly");
		Component rezervacOnlineBookingField = nnobjektFieldCreator.createComponentByPropertyID("rezervacOnlineBooking");
		Component activeField = nnobjektFieldCreator.createComponentByPropertyID("active");
		
		// Each row++ below starts a new grid row. Rows with fewer than three fields leave the
		// remaining cells empty.
		int row = 0;
		basicDataGL.addComponent(sifraField, 0, row);
		basicDataGL.addComponent(opisField, 1, row);
		basicDataGL.addComponent(interniOpisField, 2, row);
		
		row++;
		basicDataGL.addComponent(objectTypeField, 0, row);
		basicDataGL.addComponent(barvaField, 1, row);
		basicDataGL.addComponent(oblikaField, 2, row);
		
		row++;
		// The four-argument form spans columns 0 to 2 of the same row.
		basicDataGL.addComponent(svgOblikaTopField, 0, row, 2, row);

		row++;
		basicDataGL.addComponent(svgOblikaFrontField, 0, row, 2, row);
		
		row++;
		basicDataGL.addComponent(berthNameBuildInstructionField, 0, row, 1, row);
		basicDataGL.addComponent(berthNameBuildInstructionTagField, 2, row);
		
		row++;
		basicDataGL.addComponent(craneServiceField, 0, row);
		basicDataGL.addComponent(berthServiceField, 1, row);
		
		row++;
		basicDataGL.addComponent(ownerOnlyAreaField, 0, row);
		basicDataGL.addComponent(transparentnostField, 1, row);
		basicDataGL.addComponent(centerPozicijaPlovilaField, 2, row);
		
		row++;
		basicDataGL.addComponent(yieldAnalysisField, 0, row);
		basicDataGL.addComponent(storageField, 1, row);
		basicDataGL.addComponent(contractBlockOutField, 2, row);
		
		row++;
		// The label sits alone on its row and heads the reservation fields that follow.
		basicDataGL.addComponent(reservationsLabel, 0, row);
		
		row++;
		basicDataGL.addComponent(rezervacTimeUnitField, 0, row);
		basicDataGL.addComponent(rezervacOperatingTimeFromField, 1, row);
		basicDataGL.addComponent(rezervacOperatingTimeToField, 2, row);
		
		row++;
		basicDataGL.addComponent(rezervacMinDurationField, 0, row);
		basicDataGL.addComponent(rezervacDefaultStatusField, 1, row);
		basicDataGL.addComponent(rezervacDefaultObjectField, 2, row);
		
		row++;
		basicDataGL.addComponent(activeField, 0, row);
		basicDataGL.addComponent(rezervacHourlyField, 1, row);
		basicDataGL.addComponent(rezervacOnlineBookingField, 2, row);
		basicDataGL.setComponentAlignment(rezervacDefaultObjectField, Alignment.BOTTOM_LEFT);
		
		// The grid is added first and the buttons after it.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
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
	public void closeView() {
		close();
	}

	@Override
	public void setSifraFieldInputRequired() {
		// Looks the field up in the bound group by property ID, so it needs initLayout to have
		// created the sifra component. The same holds for opis and interniOpis.
		nnobjektFieldCreator.setInputRequiredForField(nnobjektForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		nnobjektFieldCreator.setInputRequiredForField(nnobjektForm.getField("opis"));
	}
	
	@Override
	public void setInterniOpisFieldInputRequired() {
		nnobjektFieldCreator.setInputRequiredForField(nnobjektForm.getField("interniOpis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// The presenter disables this in edit mode so the sifra of a stored record cannot be
		// changed.
		nnobjektForm.getField("sifra").setEnabled(enabled);
	}

	/**
	 * The cast expects the FieldCreator to have built a TextField for berthNameBuildInstruction;
	 * any other field type would throw ClassCastException.
	 */
	@Override
	public void setBerthNameBuildInstructionFieldValue(String value) {
		((TextField) nnobjektForm.getField("berthNameBuildInstruction")).setValue(value);
	}
	
}
