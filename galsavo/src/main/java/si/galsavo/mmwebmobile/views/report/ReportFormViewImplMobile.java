/*
 * Mobile edit form for a report definition, bound to a Porocila bean through one bean field group
 * and a FieldCreatorMobile. Common buttons go into the navigation bar at construction. init binds
 * the bean and lays out ten fields in a vertical group. The presenter then marks required fields,
 * toggles the stevilkaPor field, writes queryName and routes warnings and errors through the
 * window manager. Field methods need init to have run, since the form is null before it.
 */
package si.galsavo.mmwebmobile.views.report;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.AbstractTextField;
import com.vaadin.ui.Component;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.QueryDB;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.report.ReportFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class ReportFormViewImplMobile extends BaseViewNavigationImplMobile implements ReportFormView {
	
	private BeanFieldGroup<Porocila> porocilaForm;
	private FieldCreatorMobile<Porocila> porocilaFieldCreator;
	/**
	 * Held in a field and placed in the navigation bar's right slot; it is built with the
	 * presenter's bus and locale.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public ReportFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Porocila porocila, Map<String, ListDataSource<?>> listDataSources) {
		// The layout needs the field creator, so the form must be bound before initLayout runs.
		initFormsAndFieldCreators(porocila, listDataSources);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Porocila porocila,
			Map<String, ListDataSource<?>> listDataSources) {
		porocilaForm = getProxy().getWebUtilityManager().createFormForBean(Porocila.class, porocila);
		porocilaFieldCreator = new FieldCreatorMobile<>(Porocila.class, porocilaForm, listDataSources, getPresenterEventBus(), porocila, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		com.vaadin.addon.touchkit.ui.VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component idKategorija = porocilaFieldCreator.createComponentByPropertyID("idKategorija");
		Component stevilkaPor = porocilaFieldCreator.createComponentByPropertyID("stevilkaPor");
		Component naslovPor = porocilaFieldCreator.createComponentByPropertyID("naslovPor");
		Component opisPorocila = porocilaFieldCreator.createComponentByPropertyID("opisPorocila");
		Component interniOpis = porocilaFieldCreator.createComponentByPropertyID("interniOpis");
		Component datotekaPor = porocilaFieldCreator.createComponentByPropertyID("datotekaPor");
		Component idTimerData = porocilaFieldCreator.createComponentByPropertyID("idTimerData");
		Component generatedDocumentFilePath = porocilaFieldCreator.createComponentByPropertyID("generatedDocumentFilePath");
		Component documentExportType = porocilaFieldCreator.createComponentByPropertyID("documentExportType");
		// Replaces whatever caption the field creator set with the FILE_FORMAT_NS translation.
		documentExportType.setCaption(getProxy().getTranslation("FILE_FORMAT_NS"));
		Component active = porocilaFieldCreator.createComponentByPropertyID("active");

		content.addComponents(idKategorija, stevilkaPor, naslovPor, opisPorocila, interniOpis, datotekaPor, idTimerData, generatedDocumentFilePath, documentExportType, active);
		getLayout().addComponents(content);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), message);
	}
	
	@Override
	public void showNotification(String message) {
		// Unlike warnings and errors, notifications skip the window manager and the bus and go
		// straight to a Vaadin tray notification.
		Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setIdKategorijaFieldInputRequired() {
		// WebUtilityManager marks the bound idKategorija field as required; init must have run, or
		// porocilaForm is null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(porocilaForm.getField("idKategorija"));
	}
	
	@Override
	public void setNaslovPorFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(porocilaForm.getField("naslovPor"));
	}

	@Override
	public void setStevilkaPorFieldEnabled(boolean enabled) {
		// Only stevilkaPor can have its enabled state changed on this view.
		porocilaForm.getField("stevilkaPor").setEnabled(enabled);
	}

	@Override
	public void setDatotekaPorFieldEnabled(boolean enabled) {
	}

	@Override
	public void setDatotekaPorFieldValue(String value) {
	}

	@Override
	public void setExportTypeFieldValue(String value) {
	}

	@Override
	public void setExportTypeFieldEnabled(boolean enabled) {
	}

	@Override
	public void setPdfDirectRptTypeFieldValue(String value) {
	}

	/**
	 * queryName is not among the fields laid out in initLayout, so this needs the form to have a
	 * field bound under queryName, and the cast requires that field to be an AbstractTextField.
	 */
	@Override
	public void setQueryNameFieldValue(String value) {
		((AbstractTextField) porocilaForm.getField("queryName")).setValue(value);
	}

	@Override
	public void showQueryManagerView(QueryDB queryDB) {
	}
}
