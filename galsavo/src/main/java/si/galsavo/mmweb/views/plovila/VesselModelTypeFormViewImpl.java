/*
 * Shows an Nntipp record in a window with three bound fields and cancel, delete and confirm
 * buttons. init binds the bean to a BeanFieldGroup, builds the fields through a FieldCreator and
 * lays them out, and it must run before the setters, which look fields up in that form or reach
 * the button layout. The button clicks go to the presenter event bus, where the form presenter
 * handles them.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nntipp;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselModelTypeFormViewImpl extends BaseViewWindowImpl implements VesselModelTypeFormView {

	private BeanFieldGroup<Nntipp> nntippForm;
	private FieldCreator<Nntipp> nntippFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public VesselModelTypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		// Uses the same constructor arguments as the merge form window.
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Nntipp nntipp, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nntipp, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nntipp nntipp, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form binds to the presenter's bean, so committed edits change that Nntipp object,
		// which the presenter then saves.
		this.nntippForm = getProxy().getWebUtilityManager().createFormForBean(Nntipp.class, nntipp);
		this.nntippFieldCreator = new FieldCreator<>(Nntipp.class, nntippForm,
				dataSourceMap, getPresenterEventBus(), nntipp, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// A 2 by 2 grid: sifra sits alone in row 0, and opis and interniOpis share row 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 2, getProxy().getStyleGenerator());
		
		Component sifraField = nntippFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nntippFieldCreator.createComponentByPropertyID("opis");		
		Component interniOpisField = nntippFieldCreator.createComponentByPropertyID("interniOpis");
		
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		// The button layout is kept in a field because setDeleteButtonEnabled has to find the
		// delete button in it later.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
		// Shown directly as a Vaadin tray notification rather than through the window manager used
		// for warnings and errors.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// Marks the sifra field through the utility manager; the presenter calls this for sifra
		// and opis only.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntippForm.getField("sifra"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nntippForm.getField("opis"));
	}

	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// The presenter disables this field when editing, so an existing record's key cannot be
		// changed.
		nntippForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		// Throws a NullPointerException if called before initLayout has created
		// commonButtonsLayout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}

}
