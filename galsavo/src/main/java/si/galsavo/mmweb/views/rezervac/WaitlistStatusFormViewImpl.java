/*
 * Builds a window that edits only the status of one Waitlist. init binds the bean into a field
 * group, builds a field creator over it, and lays out the status component in a one-cell bordered
 * grid above a common buttons row. Messages and closing go through the proxy's window manager with
 * the presenter event bus. setStatusFieldValue later changes the selection in the bound status
 * field.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class WaitlistStatusFormViewImpl extends BaseViewWindowImpl implements WaitlistStatusFormView {

	/**
	 * Null until init runs, so setStatusFieldValue must be called only after init.
	 */
	private BeanFieldGroup<Waitlist> waitlistForm;
	private FieldCreator<Waitlist> waitlistFieldCreator;
	
	public WaitlistStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}	
	
	@Override
	public void init(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(waitlist, dataSourceMap);
		initLayout();
	}

	/**
	 * The form must exist first because the field creator is built on it; the data source map is
	 * handed over to the field creator.
	 */
	private void initFormsAndFieldCreators(Waitlist waitlist, Map<String, ListDataSource<?>> dataSourceMap) {
		this.waitlistForm = getProxy().getWebUtilityManager().createFormForBean(Waitlist.class, waitlist);
		this.waitlistFieldCreator = new FieldCreator<>(Waitlist.class, waitlistForm, 
				dataSourceMap, getPresenterEventBus(), waitlist, getProxy().getFieldCreatorProxyData());		
	}	
	
	private void initLayout() {
		GridLayout mainContentGrid = getProxy().getWebUtilityManager()
			.createGridLayoutWithBorder(1, 1, getProxy().getStyleGenerator());
		mainContentGrid.setSizeFull();
		
		// "status" must match a property ID on Waitlist, and setStatusFieldValue looks up the same
		// ID in the form.
		Component statusField = waitlistFieldCreator.createComponentByPropertyID("status");
		
		mainContentGrid.addComponent(statusField, 0, 0);
		
		getLayout().addComponents(
				mainContentGrid,
				new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}
	

	@Override
	public void closeView() {
		close();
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
		// Unlike the warning, error and question calls, no event bus is passed here.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, question);
	}

	/**
	 * Casts the bound "status" field to BasicComboBox, so any other field type throws
	 * ClassCastException.
	 */
	@Override
	public void setStatusFieldValue(Long value) {
		((BasicComboBox) waitlistForm.getField("status")).selectValueById(value);
	}
}
