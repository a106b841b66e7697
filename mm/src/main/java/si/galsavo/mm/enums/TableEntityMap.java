/*
 * Maps upper-case table names to entity classes: each constant's name is the table name and it
 * holds the matching entity class. Name lookups ignore case and give null when nothing matches,
 * and getTableNames lists every name as both label and value for a selector.
 */
package si.galsavo.mm.enums;

import java.util.ArrayList;
import java.util.List;

import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.Nnclub;
import si.galsavo.mm.entities.Nndrzave;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnmarstat;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.Nntip;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.Plovila;

public enum TableEntityMap {
	KUPCI(Kupci.class),
	PLOVILA(Plovila.class),
	NNPRIVEZ(Nnprivez.class),
	NNPOMOL(Nnpomol.class),
	NNLOCATION(Nnlocation.class),
	NNTIP(Nntip.class),
	NNVRSKUP(Nnvrskup.class),
	NNDRZAVE(Nndrzave.class),
	NNMARSTAT(Nnmarstat.class),
	NNCLUB(Nnclub.class),
	NNCERTIFICATE(Nncertificate.class);

	private final Class<?> entityClass;

	TableEntityMap(Class<?> entityClass) {
		this.entityClass = entityClass;
	}

	public Class<?> getEntityClass() {
		return entityClass;
	}

	public String getTableName() {
		return name();
	}

	/**
	 * Scans all constants in order. A null tableName matches none, because equalsIgnoreCase
	 * returns false for null, so the result is null. For example, "kupci" gives KUPCI.
	 */
	public static TableEntityMap fromTableName(String tableName) {
		for (TableEntityMap value : values()) {
			if (value.name().equalsIgnoreCase(tableName)) {
				return value;
			}
		}
		return null;
	}

	public static Class<?> getEntityClassFromTableName(String tableName) {
		TableEntityMap value = fromTableName(tableName);
		// Null when the name is unknown, so callers must check before using the class.
		return value == null ? null : value.entityClass;
	}

	public static List<NameValueData> getTableNames() {
		List<NameValueData> names = new ArrayList<>();
		for (TableEntityMap value : values()) {
			names.add(new NameValueData<>(value.name(), value.name()));
		}
		return names;
	}
}
