/*
 * Vaadin window for the subtype form. init builds a BeanFieldGroup bound to the given entity and a
 * FieldCreator over it. It then lays out the opis and interniOpis fields side by side above
 * cancel, delete and confirm buttons, which receive the presenter event bus. The setters the
 * presenter calls later look up the form field and delete button created in init, so init must run
 * first.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselNoteSubtypeFormViewImpl extends BaseViewWindowImpl implements VesselNoteSubtypeFormView{

	/**
	 * Null until init runs, so calling setOpisFieldInputRequired before init throws a
	 * NullPointerException.
	 */
	private BeanFieldGroup<NplovilabelezkeSubtype> plovilabelezkeSubtypeForm;
	private FieldCreator<NplovilabelezkeSubtype> plovilabelezkeSubtypeFieldCreator;
	/**
	 * Created in initLayout; setDeleteVesselNoteSubtypeButtonVisible depends on it existing.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public VesselNoteSubtypeFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(NplovilabelezkeSubtype nplovilabelezkeSubtype, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nplovilabelezkeSubtype, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(NplovilabelezkeSubtype nplovilabelezkeSubtype, Map<String, ListDataSource<?>> dataSourceMap){
		plovilabelezkeSubtypeForm = getProxy().getWebUtilityManager().createFormForBean(NplovilabelezkeSubtype.class, nplovilabelezkeSubtype);
		// Receives the same entity, the given data source map (null when called from
		// VesselNoteSubtypeFormPresenter) and the presenter bus.
		plovilabelezkeSubtypeFieldCreator = new FieldCreator<>(NplovilabelezkeSubtype.class, plovilabelezkeSubtypeForm, dataSourceMap, 
				getPresenterEventBus(), nplovilabelezkeSubtype, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		// Two columns and one row: opis goes to column 0 and interniOpis to column 1.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 1, getProxy().getStyleGenerator());
		
		Component opisField = plovilabelezkeSubtypeFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisField = plovilabelezkeSubtypeFieldCreator.createComponentByPropertyID("interniOpis");
		
		contentGrid.addComponent(opisField, 0, 0);
		contentGrid.addComponent(interniOpisField, 1, 0);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale(),
				CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM);
		
		// Delete starts enabled; for new subtypes the presenter hides it through
		// setDeleteVesselNoteSubtypeButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		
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
		// Unlike showWarning and showError, notifications are shown without passing the presenter
		// event bus.
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setOpisFieldInputRequired(){
		getProxy().getWebUtilityManager().markInputRequiredForComponent(plovilabelezkeSubtypeForm.getField("opis"));
	}
	
	@Override
	public void setDeleteVesselNoteSubtypeButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}
}
