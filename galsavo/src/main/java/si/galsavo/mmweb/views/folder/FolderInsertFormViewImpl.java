/*
 * Shows the add-folder dialog as a window containing a bordered grid with the folder choice field
 * above the maplok field, followed by common confirm and cancel buttons that post to the presenter
 * bus. The constructor only attaches a focus listener, so the fields exist only after the
 * presenter calls init. init binds the Mape bean to a field group before the field creator builds
 * components from it. Gaining focus posts WindowFocusedEvent, which the presenter answers by
 * focusing the folder field.
 */
package si.galsavo.mmweb.views.folder;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.event.FieldEvents;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Mape;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class FolderInsertFormViewImpl extends BaseViewWindowImpl implements FolderInsertFormView {
	
	private BeanFieldGroup<Mape> mapeDataForm;
	private FieldCreator<Mape> mapeDataFieldCreator;
	
	public FolderInsertFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 300);
		// Field initialisers run before the rest of the constructor body, so focusListener is
		// already assigned at this point.
		addFocusListener(focusListener);
	}
	
	/**
	 * Turns window focus into a presenter event, so the presenter decides which field should
	 * receive focus.
	 */
	private FieldEvents.FocusListener focusListener = new FieldEvents.FocusListener() {
		@Override
		public void focus(FieldEvents.FocusEvent event) {
			getPresenterEventBus().post(new WindowFocusedEvent());
		}
	};
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}	

	@Override
	public void init(Mape mapeData, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout uses the field creator that is assigned in
		// initFormsAndFieldCreators.
		initFormsAndFieldCreators(mapeData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Mape mapeData, Map<String, ListDataSource<?>> dataSourceMap) {
		mapeDataForm = getProxy().getWebUtilityManager().createFormForBean(Mape.class, mapeData);
		
		mapeDataFieldCreator = new FieldCreator<>(Mape.class, mapeDataForm, dataSourceMap,
				getPresenterEventBus(), mapeData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// One column and two rows; addComponents fills the cells in order, so idNmape takes the
		// first row and maplok the second.
		GridLayout mainContentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 2, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		
		Component idNmapeField = mapeDataFieldCreator.createComponentByPropertyID("idNmape");
		Component maplokField = mapeDataFieldCreator.createComponentByPropertyID("maplok");
		// The maplok field spans the full grid width and is 70 points tall.
		maplokField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		maplokField.setHeight(70, Sizeable.Unit.POINTS);
		
		mainContentGrid.addComponents(idNmapeField, maplokField);
		
		// The buttons are added after the grid so they sit beneath the fields, and their clicks
		// reach the presenter as confirm or cancel events.
		getLayout().addComponents(mainContentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showWarning(String warning) {
		// The presenter bus is passed along with the warning text.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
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
	public void focusIdNmapeField() {
		// Depends on init having run, because the field group is created there.
		mapeDataForm.getField("idNmape").focus();
	}
}
