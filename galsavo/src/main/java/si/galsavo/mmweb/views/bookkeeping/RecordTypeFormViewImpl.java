/*
 * Builds the record type form window. init binds an Nknjizba to a form, creates four fields
 * through a field creator and places them in a bordered grid above the common buttons. The
 * id-based methods then let RecordTypeFormPresenter mark fields required, enable them or set combo
 * box values. Warnings, errors and notifications go through the window manager.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class RecordTypeFormViewImpl extends BaseViewWindowImpl implements RecordTypeFormView {
	
	private BeanFieldGroup<Nknjizba> nknjizbaForm;
	private FieldCreator<Nknjizba> nknjizbaFieldCreator;
	
	public RecordTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Nknjizba nknjizba, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nknjizba, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nknjizba nknjizba, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is assigned only here, so the id-based setters below fail if they are called
		// before init.
		nknjizbaForm = getProxy().getWebUtilityManager().createFormForBean(Nknjizba.class, nknjizba);
		nknjizbaFieldCreator = new FieldCreator<>(Nknjizba.class, nknjizbaForm, dataSourceMap, getPresenterEventBus(), 
				nknjizba, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager()
				.createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		
		// The property ids must match Nknjizba property names. They are the same ids the presenter
		// later passes to the required and enabled setters.
		Component saldkontField = nknjizbaFieldCreator.createComponentByPropertyID("saldkont");
		Component opisField = nknjizbaFieldCreator.createComponentByPropertyID("slo");
		Component interniOpisField = nknjizbaFieldCreator.createComponentByPropertyID("interniOpis");
		Component exportField = nknjizbaFieldCreator.createComponentByPropertyID("exportRecord");
		
		// Vaadin's addComponent takes the column before the row. saldkont lands at (0,0), slo and
		// interniOpis side by side at (0,1) and (1,1), and exportRecord at (0,2).
		int row = 0;
		contentGrid.addComponent(saldkontField, 0, row);
		row += 1;
		
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row += 1;
		
		contentGrid.addComponent(exportField, 0, row);
		
		// The buttons receive the presenter event bus, on which RecordTypeFormPresenter handles
		// the confirm and cancel click events.
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors receive the presenter event bus, while notifications do not.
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
		this.close();
	}

	@Override
	public void setFieldInputRequredById(String id) {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nknjizbaForm.getField(id));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		nknjizbaForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setComboBoxFieldValueById(String id, Object value) {
		((BasicComboBox) nknjizbaForm.getField(id)).selectValueById(value);
	}
}
