/*
 * Vaadin window that edits one Nnmembstatus. init binds the bean into a BeanFieldGroup and builds
 * a FieldCreator over it. It then lays out the sifra, opis, interniOpis and member fields in one
 * bordered column above the common buttons. The field setters look fields up in the form by
 * property id, so they work only after init has run.
 */
package si.galsavo.mmweb.views.membership;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnmembstatus;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class MembStatusFormViewImpl extends BaseViewWindowImpl implements MembStatusFormView {

	/**
	 * Created in init; null until then.
	 */
	private BeanFieldGroup<Nnmembstatus> nnmembstatusForm;
	
	private FieldCreator<Nnmembstatus> nnmembstatusFieldCreator;
	
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public MembStatusFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nnmembstatus nnmembstatus, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnmembstatus, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnmembstatus nnmembstatus, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator, which takes it as an argument.
		nnmembstatusForm = getProxy().getWebUtilityManager().createFormForBean(Nnmembstatus.class, nnmembstatus);
		
		nnmembstatusFieldCreator = new FieldCreator<>(Nnmembstatus.class, nnmembstatusForm, dataSourceMap, getPresenterEventBus(),
				nnmembstatus, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// The 1 and 4 match the single column and the rows 0 to 3 used below.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 4, getProxy().getStyleGenerator());
		
		// Property ids must match Nnmembstatus bean property names, the same ids the setters below
		// pass to getField.
		Component sifraField = nnmembstatusFieldCreator.createComponentByPropertyID("sifra", true);
		Component opisField = nnmembstatusFieldCreator.createComponentByPropertyID("opis", true);
		Component interniOpisField = nnmembstatusFieldCreator.createComponentByPropertyID("interniOpis", true);
		Component memberField = nnmembstatusFieldCreator.createComponentByPropertyID("member", true);
		
		int row = 0;
		basicDataGL.addComponent(sifraField, 0, row);
		row++;
		basicDataGL.addComponent(opisField, 0, row);
		row++;
		basicDataGL.addComponent(interniOpisField, 0, row);
		row++;
		basicDataGL.addComponent(memberField, 0, row);
		
		// Receives the presenter event bus, so its clicks can reach the presenter's confirm and
		// cancel handlers.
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
		// A tray notification is shown at page level, so it stays visible even though the
		// presenter closes this window right after a save.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		// The field is fetched from the form, where the FieldCreator registered it during init.
		nnmembstatusFieldCreator.setInputRequiredForField(nnmembstatusForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		nnmembstatusFieldCreator.setInputRequiredForField(nnmembstatusForm.getField("opis"));
	}
	
	@Override
	public void setInterniOpisFieldInputRequired() {
		nnmembstatusFieldCreator.setInputRequiredForField(nnmembstatusForm.getField("interniOpis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// Used by the presenter to lock the key once a record already has one.
		nnmembstatusForm.getField("sifra").setEnabled(enabled);
	}

}
