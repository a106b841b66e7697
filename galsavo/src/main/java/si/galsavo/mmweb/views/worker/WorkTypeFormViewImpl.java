/*
 * Vaadin window that renders the Tipservis edit form. init binds the bean to a BeanFieldGroup,
 * wraps that group in a FieldCreator and lays the created fields out in a bordered grid above the
 * common buttons. The field setters then look fields up in that same group by property name, so
 * they only work after init.
 */
package si.galsavo.mmweb.views.worker;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WorkTypeFormViewImpl extends BaseViewWindowImpl implements WorkTypeFormView {

	private BeanFieldGroup<Tipservis> tipservisForm;
	private FieldCreator<Tipservis> tipservisFieldCreator;
	
	public WorkTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Tipservis tipservis, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(tipservis, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Tipservis tipservis, Map<String, ListDataSource<?>> dataSourceMap) {
		// dataSourceMap is passed through unchanged; the form presenter supplies null.
		tipservisForm = getProxy().getWebUtilityManager().createFormForBean(Tipservis.class, tipservis);
		tipservisFieldCreator = new FieldCreator<>(Tipservis.class, tipservisForm, dataSourceMap, getPresenterEventBus(), 
				tipservis, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());

		// These property IDs must match Tipservis property names, and the required and enabled
		// setters look the same names up with getField.
		Component sifraField = tipservisFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = tipservisFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = tipservisFieldCreator.createComponentByPropertyID("interniOpis");
		Component internalField = tipservisFieldCreator.createComponentByPropertyID("internal");
		Component activeField = tipservisFieldCreator.createComponentByPropertyID("active");

		// addComponent takes column then row: sifra sits alone in row 0, opis and interniOpis
		// share row 1, and internal and active share row 2.
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		row++;
		contentGrid.addComponent(internalField, 0, row);
		contentGrid.addComponent(activeField, 1, row);

		// The buttons layout is given the presenter event bus, whose confirm and cancel events the
		// form presenter handles to save or close.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String caption) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), caption);		
	}

	@Override
	public void showError(String caption) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), caption);
	}
	
	@Override
	public void showNotification(String caption) {
		getProxy().getWindowManager().showNotification(caption);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// Called by the presenter after init; before init tipservisForm is still null.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(tipservisForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(tipservisForm.getField("opis"));
	}
	
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// The presenter disables it in edit mode, so an existing record's sifra cannot be changed
		// in the form.
		tipservisForm.getField("sifra").setEnabled(enabled);
	}
	
}
