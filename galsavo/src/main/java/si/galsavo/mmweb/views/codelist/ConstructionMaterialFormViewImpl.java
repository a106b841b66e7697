/*
 * Renders the NnkonsMat form in a window. init binds the entity to a bean field group, builds the
 * sifra, opis and interniOpis fields through a FieldCreator, and lays them out with cancel, delete
 * and confirm buttons. The setter methods reach the bound fields and the delete button, so they
 * only work after init has run.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NnkonsMat;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class ConstructionMaterialFormViewImpl extends BaseViewWindowImpl implements ConstructionMaterialFormView {

	/**
	 * Created in init; holds the fields bound to the NnkonsMat, looked up by property name.
	 */
	private BeanFieldGroup<NnkonsMat> nnkonsMatForm;
	private FieldCreator<NnkonsMat> nnkonsMatFieldCreator;
	
	private CommonButtonsLayout commonButtonsLayout;
	
	public ConstructionMaterialFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}
	
	@Override
	public void init(NnkonsMat nnkonsMat, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnkonsMat, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NnkonsMat nnkonsMat, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the FieldCreator, which is built around it.
		nnkonsMatForm = getProxy().getWebUtilityManager().createFormForBean(NnkonsMat.class, nnkonsMat);
		nnkonsMatFieldCreator = new FieldCreator<>(NnkonsMat.class, nnkonsMatForm, dataSourceMap, 
				getPresenterEventBus(), nnkonsMat, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// sifra goes at column 0 row 0, opis at column 0 row 1 and interniOpis at column 1 row 1,
		// so the cell at column 1 row 0 stays empty.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2 , 2, getProxy().getStyleGenerator());
		
		Component sifraField = nnkonsMatFieldCreator.createComponentByPropertyID("sifra");
		Component opisField = nnkonsMatFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = nnkonsMatFieldCreator.createComponentByPropertyID("interniOpis");
		
		int row = 0;
		contentGrid.addComponent(sifraField, 0, row);
		row++;
		contentGrid.addComponent(opisField, 0, row);
		contentGrid.addComponent(interniOpisField, 1, row);
		
		// The buttons get the presenter bus. The layout is kept in a field so that
		// setDeleteButtonEnabled can find the delete button later.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(), CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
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
		// Shows a Vaadin tray notification, unlike warnings and errors, which go through the
		// window manager with the presenter bus.
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}

	@Override
	public void closeView() {
		super.close();
	}
	
	@Override
	public void setSifraFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnkonsMatForm.getField("sifra"));
	}
	
	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(nnkonsMatForm.getField("opis"));
	}
	
	@Override
	public void setSifraFieldEnabled(boolean enabled) {
		// getField returns the field bound to sifra in the group that init created.
		nnkonsMatForm.getField("sifra").setEnabled(enabled);
	}
	
	@Override
	public void setDeleteButtonEnabled(boolean enabled) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(enabled);
	}
}
