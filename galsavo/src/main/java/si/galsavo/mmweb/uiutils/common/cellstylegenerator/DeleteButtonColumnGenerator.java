/*
 * Builds one delete button per row of a Vaadin table backed by a BeanContainer. Each button is
 * made with the shared EventBus, locale and id, and carries a ColumnDeleteButtonClickedEvent
 * holding the id and that row's bean. Whether the button is enabled depends on both a
 * generator-wide switch and the bean itself.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Locale;
import java.util.Objects;

import si.galsavo.common.interfaces.Deletable;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.uiutils.button.DeleteButton;

public class DeleteButtonColumnGenerator implements Table.ColumnGenerator {
	
	private EventBus eventBus;
	private Locale locale;
	private String id;
	private boolean iconized;
	/**
	 * Defaults to true, and only the five-argument constructor can set it to false for every
	 * generated button.
	 */
	private boolean enabled = true;
	
	public DeleteButtonColumnGenerator(EventBus eventBus, Locale locale, String id, boolean iconized) {
		this.eventBus = eventBus;
		this.locale = locale;
		this.id = id;
		this.iconized = iconized;
	}

	public DeleteButtonColumnGenerator(EventBus eventBus, Locale locale, String id, boolean iconized, boolean enabled) {
		this(eventBus, locale, id, iconized);
		this.enabled = enabled;
	}

	@Override
	public Object generateCell(Table source, Object itemId, Object columnId) {
		BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
		Object bean = beanContainer.getItem(itemId).getBean();
		DeleteButton deleteButton = new DeleteButton(eventBus, locale, id, true, new ColumnDeleteButtonClickedEvent(id, bean));
		// For example, enabled=true with a Deletable bean whose isDeletable is false gives a
		// disabled button.
		deleteButton.setEnabled(enabled && isBeanDeletable(bean));
		deleteButton.addStyleName("link");
		// Without iconization, the icon is removed and a plain text caption takes its place.
		if(!iconized){
			deleteButton.setIcon(null);
			deleteButton.setCaption(" X ");
		}
		return deleteButton;
	}
	
	/**
	 * A null bean, or one that doesn't implement Deletable, counts as deletable. Only an explicit
	 * false from isDeletable blocks deletion.
	 */
	private boolean isBeanDeletable(Object bean) {
		if(Objects.nonNull(bean) && bean instanceof Deletable) {
			return ((Deletable) bean).isDeletable();
		}
		return true;
	}

}
