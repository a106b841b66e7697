/*
 * Shows a window for one PreglediPrivez with a nstanjePrivez field, a komentar area and the common
 * buttons. init binds a BeanFieldGroup to the entity, builds a FieldCreator on that group and then
 * lays out the fields. Every later setter looks its field up in that group or uses the stored
 * buttons layout, so all of them depend on init having run. Warnings are routed through the window
 * manager with the presenter event bus.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.TextArea;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthReviewFormViewImpl extends BaseViewWindowImpl implements BerthReviewFormView {
	
	private BeanFieldGroup<PreglediPrivez> preglediPrivezForm;
	private FieldCreator<PreglediPrivez> preglediPrivezFieldCreator;
	private CommonButtonsLayout commonButtonsLayout;
	
	public BerthReviewFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, 300);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PreglediPrivez preglediPrivez, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(preglediPrivez, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(PreglediPrivez preglediPrivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is bound to the same entity object the presenter later hands to the backend
		// save.
		preglediPrivezForm = getProxy().getWebUtilityManager().createFormForBean(PreglediPrivez.class, preglediPrivez);
		preglediPrivezFieldCreator = new FieldCreator<>(PreglediPrivez.class, preglediPrivezForm, dataSourceMap, getPresenterEventBus(), 
				preglediPrivez, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The grid receives only the two fields; the buttons go below it in the window layout.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(1, 3, getProxy().getStyleGenerator());
		contentGrid.setSizeFull();
		
		Component nstanjePrivezField = preglediPrivezFieldCreator.createComponentByPropertyID("nstanjePrivez");
		Component komentarField = preglediPrivezFieldCreator.createComponentByPropertyID("komentar");
		// The comment area is 100 points high and stretches to the full width of its cell.
		komentarField.setHeight(100, Sizeable.Unit.POINTS);
		komentarField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		contentGrid.addComponents(nstanjePrivezField, komentarField);
		
		// Kept in a field because setConfirmButtonVisible needs it after the layout is built.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		getLayout().addComponents(contentGrid, commonButtonsLayout);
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
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}

	@Override
	public void setNstanjePrivezFieldInputRequired() {
		// These two markers match the presenter's rule that both nstanjePrivez and komentar are
		// required.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediPrivezForm.getField("nstanjePrivez"));
	}

	@Override
	public void setKomentarFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(preglediPrivezForm.getField("komentar"));
	}

	@Override
	public void setNstanjePrivezFieldEnabled(boolean enabled) {
		// Called with false for existing reviews, which leaves the form read-only.
		preglediPrivezForm.getField("nstanjePrivez").setEnabled(enabled);
	}
	
	@Override
	public void setKomentarFieldEnabled(boolean enabled) {
		preglediPrivezForm.getField("komentar").setEnabled(enabled);
	}

	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Looks the confirm button up by type inside the common buttons layout.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	/**
	 * Called with null when the chosen state has no usable default comment. The cast assumes
	 * FieldCreator built a TextArea for komentar.
	 */
	@Override
	public void setCommentValue(String comment) {
		((TextArea)preglediPrivezForm.getField("komentar")).setValue(comment);
	}
}
