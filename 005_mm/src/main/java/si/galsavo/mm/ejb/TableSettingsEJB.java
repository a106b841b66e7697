package si.galsavo.mm.ejb;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.criteria.CriteriaBuilder;
import javax.persistence.criteria.CriteriaQuery;
import javax.persistence.criteria.Predicate;
import javax.persistence.criteria.Root;
import javax.persistence.metamodel.Attribute;

import si.galsavo.mm.entities.TableSettings;

@Stateless
@LocalBean
public class TableSettingsEJB extends BaseEJB {

	private static final String INDEX = "INDEX";

	private Attribute<?, ?> attribute(String name) {
		try {
			return em.getMetamodel().entity(TableSettings.class).getAttribute(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	private void set(TableSettings settings, String name, Object value) {
		Attribute<?, ?> attribute = attribute(name);
		if (attribute != null && attribute.getJavaMember() instanceof Field) {
			try {
				Field field = (Field) attribute.getJavaMember();
				field.setAccessible(true);
				field.set(settings, value);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	private List<TableSettings> find(String username, String window, String tablename, String settingType) {
		Map<String, Object> values = new LinkedHashMap<>();
		values.put("nuser", username);
		values.put("window", window);
		values.put("tablename", tablename);
		values.put("settingType", settingType);
		CriteriaBuilder cb = em.getCriteriaBuilder();
		CriteriaQuery<TableSettings> query = cb.createQuery(TableSettings.class);
		Root<TableSettings> root = query.from(TableSettings.class);
		List<Predicate> predicates = new ArrayList<>();
		for (Map.Entry<String, Object> value : values.entrySet()) {
			if (attribute(value.getKey()) != null) {
				predicates.add(value.getValue() == null ? cb.isNull(root.get(value.getKey())) : cb.equal(root.get(value.getKey()), value.getValue()));
			}
		}
		query.select(root).where(predicates.toArray(new Predicate[0]));
		query.orderBy(attribute("position") != null ? cb.asc(root.get("position")) : cb.asc(root.get("id")), cb.asc(root.get("id")));
		return em.createQuery(query).getResultList();
	}

	private TableSettings create(String username, String window, String tablename, String fieldname, Long position, String settingType) {
		TableSettings settings = new TableSettings();
		settings.setFieldname(fieldname);
		set(settings, "nuser", username);
		set(settings, "window", window);
		set(settings, "tablename", tablename);
		set(settings, "position", position);
		set(settings, "settingType", settingType);
		return settings;
	}

	public List<TableSettings> getWindowAndTableColumns(String username, String window, String tablename) {
		return find(username, window, tablename, TableSettings.SettingType.TABLE.getCode());
	}

	public List<TableSettings> getWindowAndIndexColumns(String username, String window, String tablename) {
		return find(username, window, tablename, INDEX);
	}

	public TableSettings getNewTableSettings(String username, String window, String tablename, String fieldname, Long position,
			TableSettings.SettingType settingType) {
		return create(username, window, tablename, fieldname, position, settingType == null ? null : settingType.getCode());
	}

	public void insertTableSettings(TableSettings tableSettings) {
		em.persist(tableSettings);
	}

	public void updateTableSettings(TableSettings tableSettings) {
		em.merge(tableSettings);
	}

	public void deleteTableSettings(TableSettings tableSettings) {
		TableSettings stored = tableSettings == null || tableSettings.getId() == null ? null : em.find(TableSettings.class, tableSettings.getId());
		if (stored != null) {
			em.remove(stored);
		}
	}

	public void deleteIndexSettingsForUser(String username, String window, String tablename) {
		for (TableSettings settings : getWindowAndIndexColumns(username, window, tablename)) {
			em.remove(settings);
		}
	}

	public void saveIndexSettingForUser(String username, String window, String tablename, String fieldname, Integer position,
			Boolean ascending) {
		TableSettings settings = create(username, window, tablename, fieldname, position == null ? null : position.longValue(), INDEX);
		settings.setSortType(Boolean.FALSE.equals(ascending) ? "DESCENDING" : TableSettings.SortType.ASCENDING.getCode());
		em.persist(settings);
	}

	public void deleteWindowAndTableAndIndexColumns(String username, String window, String tablename) {
		for (TableSettings settings : getWindowAndTableColumns(username, window, tablename)) {
			em.remove(settings);
		}
		deleteIndexSettingsForUser(username, window, tablename);
	}
}
