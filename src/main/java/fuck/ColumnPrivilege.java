/*
 * Turns per-column privilege states into the comma-separated keyword lists used in SQL privilege
 * clauses, with the keywords chosen by the dialect passed in. Each object holds one column's
 * owner, schema, table and column names, plus a REVOKE, GRANT or DENY state for each of SELECT,
 * INSERT, UPDATE and REFERENCES. The instance methods build the list for a single column in one of
 * three ways: plain, qualified with another object's column name, or limited to types whose state
 * differs from a second object. The static methods fold an ArrayList of these objects into one
 * clause grouped by type, or into a summary of the types in use. Every builder follows the same
 * pattern: take the first dialect predicate that is true, append a keyword for each type whose
 * state matches, and put ", " between entries. compareTo and the name-splitting helpers support
 * sorting these objects and parsing comma-separated name lists.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptTextUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The raw Comparable lets compareTo accept any Object, and implementing Cloneable is what allows
 * copy() to call Object.clone without it throwing.
 */
public class ColumnPrivilege implements Cloneable, Comparable {
   // Possible states of a single column privilege
   public static final int REVOKE = 0;
   public static final int GRANT = 1;
   public static final int DENY = 2;
   /**
    * Each state field holds REVOKE, GRANT or DENY and starts at 0. A new object therefore reports
    * every type as REVOKE until a caller assigns the public fields directly.
    */
   public int selectState = 0;
   public int updateState = 0;
   public int insertState = 0;
   public int referencesState = 0;
   /**
    * Neither constructor assigns _hostName or _databaseName, so both stay null until they are set
    * from outside.
    */
   public String _hostName;
   public String _tableName;
   public String _schemaName;
   public String _columnName;
   /**
    * ownerName is the first sort key in compareTo. It must be non-null there, or String.compareTo
    * throws NullPointerException.
    */
   public String ownerName;
   public String _databaseName;
   public int grantLevel = 0;

   /**
    * Delegates with grantLevel 0. All four state fields keep their default of REVOKE.
    */
   public ColumnPrivilege(String tableName, String schemaName, String columnName, String ownerName) {
      this(tableName, schemaName, columnName, ownerName, 0);
   }

   /**
    * Stores the names exactly as given, with no null or empty check. compareTo later reads
    * ownerName, _tableName and _columnName, so those three must be non-null before these objects
    * are sorted.
    */
   public ColumnPrivilege(String tableName, String schemaName, String columnName, String ownerName, int grantLevel) {
      this._tableName = tableName;
      this._schemaName = schemaName;
      this._columnName = columnName;
      this.ownerName = ownerName;
      this.grantLevel = grantLevel;
   }

   /**
    * Lists the types whose state is still REVOKE (0) for the current dialect. For a newly built
    * object this is every type the dialect branch handles, for example "SELECT, UPDATE,
    * REFERENCES" when isSybaseASE is true.
    */
   public final String revokeClause(DatabaseDialect dialect) {
      return this.buildClause(dialect, 0);
   }

   /**
    * Lists the types in the GRANT state (1). It returns an empty string when no type matches or
    * the dialect has no branch, so a caller should test the length before using the result in a
    * statement.
    */
   public final String grantClause(DatabaseDialect dialect) {
      return this.buildClause(dialect, 1);
   }

   /**
    * Selects the DENY state (2). buildClause never checks the state value against the dialect, so
    * any dialect that has a branch can return DENY keywords here.
    */
   public final String denyClause(DatabaseDialect dialect) {
      return this.buildClause(dialect, 2);
   }

   /**
    * Builds the GRANT and DENY lists separately and joins only the non-empty ones, so the result
    * never begins or ends with a stray comma. Example with isMssql true, selectState GRANT,
    * updateState DENY and referencesState REVOKE: grant is "SELECT", deny is "UPDATE", and the
    * result is "SELECT, UPDATE". When both lists are empty, the initial "" is returned.
    */
   public final String grantAndDenyClause(DatabaseDialect dialect) {
      String result = "";
      String grant = this.buildClause(dialect, 1);
      String deny = this.buildClause(dialect, 2);
      if (grant.length() > 0 && deny.length() > 0) {
         result = grant + ", " + deny;
      } else if (grant.length() == 0 && deny.length() > 0) {
         result = deny;
      } else if (grant.length() > 0 && deny.length() == 0) {
         result = grant;
      }

      return result;
   }

   /**
    * Works like grantAndDenyClause, but each keyword carries other's column name in parentheses,
    * wrapped in prefix and suffix. The states are read from this object and the name from other.
    * Example with isMssql true, prefix "[", suffix "]", other._columnName "id" and selectState
    * GRANT: the result is "SELECT([id])". Only the isMssql, isSybaseIQ, isSybaseAnywhere and
    * version-matched isPostgreSQL branches produce text.
    */
   public final String qualifiedClause(DatabaseDialect dialect, ColumnPrivilege other, String prefix, String suffix) {
      String result = "";
      String grant = this.buildQualifiedClause(dialect, 1, other, prefix, suffix);
      String deny = this.buildQualifiedClause(dialect, 2, other, prefix, suffix);
      if (grant.length() > 0 && deny.length() > 0) {
         result = grant + ", " + deny;
      } else if (grant.length() == 0 && deny.length() > 0) {
         result = deny;
      } else if (grant.length() > 0 && deny.length() == 0) {
         result = grant;
      }

      return result;
   }

   /**
    * Lists this object's REVOKE-state types whose state in other is different. Example with isDB2
    * true: this.updateState REVOKE and other.updateState GRANT gives "UPDATE"; if both are REVOKE,
    * UPDATE is skipped.
    */
   public final String diffRevokeClause(DatabaseDialect dialect, ColumnPrivilege other) {
      return this.buildDiffClause(dialect, other, 0);
   }

   /**
    * Lists this object's GRANT types that other does not also hold as GRANT. A type whose state is
    * the same in both objects never appears, so two objects with identical states yield "".
    */
   public final String diffGrantClause(DatabaseDialect dialect, ColumnPrivilege other) {
      return this.buildDiffClause(dialect, other, 1);
   }

   /**
    * DENY version of the diff. other is read field by field, so it must be non-null whenever one
    * of this object's states equals DENY in a branch that is taken.
    */
   public final String diffDenyClause(DatabaseDialect dialect, ColumnPrivilege other) {
      return this.buildDiffClause(dialect, other, 2);
   }

   /**
    * Returns a field-by-field copy made by Object.clone. Every field is an int or a String, so
    * reassigning the copy's states or names leaves the original unchanged.
    */
   public final ColumnPrivilege copy() {
      ColumnPrivilege copy = null;

      try {
         // clone returns Object, so the cast is needed to return the typed copy.
         copy = (ColumnPrivilege)super.clone();
      } catch (Exception e) {
         // If clone throws, the stack trace is printed and null is returned, so callers that use
         // the result directly should check for null.
         e.printStackTrace();
      }

      return copy;
   }

   /**
    * Builds one keyword for each type whose state in this object equals state, followed by other's
    * column name in parentheses, wrapped in prefix and suffix. A dialect that matches none of the
    * four branches returns an empty string. This includes isPostgreSQL without the server-version
    * match, because the version test sits in the same condition rather than inside the branch.
    */
   private String buildQualifiedClause(DatabaseDialect dialect,
                                       int state, ColumnPrivilege other,
                                       String prefix, String suffix) {
      StringBuilder builder = new StringBuilder();
      // The order here is SELECT, UPDATE, REFERENCES. INSERT is never written for this branch,
      // even when insertState matches.
      if (dialect.isMssql()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            // prefix and suffix are appended exactly as given. StringBuilder writes a null prefix
            // or suffix as the text "null".
            builder.append(new StringBuilder("SELECT(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("UPDATE(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         // REFERENCES also needs dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE). When
         // that check is false, a matching referencesState is dropped without notice.
         if (dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE) && this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("REFERENCES(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }
      } else if (dialect.isSybaseIQ()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("SELECT(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("UPDATE(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("REFERENCES(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }
      } else if (dialect.isSybaseAnywhere()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("SELECT(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("UPDATE(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("REFERENCES(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }
      } else if (dialect.isPostgreSQL() && dialect.matchesServerVersion(4, DatabaseDialect.POSTGRES_FEATURE)) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("SELECT(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.insertState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("INSERT(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("UPDATE(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append(new StringBuilder("REFERENCES(").append(prefix).append(other._columnName).append(suffix).append(")").toString());
         }
      }

      // builder.length() is checked before each keyword so that ", " goes only between entries. An
      // empty result therefore means no type matched.
      return builder.toString();
   }

   /**
    * Core of the single-column clauses. It returns the comma-separated keywords of every type
    * whose state equals state, and the first dialect predicate that is true decides which types
    * are checked and in what order. The order of the else-if chain matters: a dialect that answers
    * true to two predicates takes only the earlier branch. Example with isOracle true, state
    * GRANT, insertState GRANT, updateState REVOKE and referencesState GRANT: the result is
    * "INSERT, REFERENCES", and selectState is never read.
    */
   private String buildClause(DatabaseDialect dialect, int state) {
      StringBuilder builder = new StringBuilder();
      // isAzure is tested before isMssql, so a dialect matching both lists REFERENCES without the
      // matchesVersion check used in the isMssql branch.
      if (dialect.isAzure()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2()) {
         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2iSeries()) {
         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2zOS()) {
         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMssql()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE) && this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isOracle()) {
         if (this.insertState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseASE()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseAnywhere()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseIQ()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isInformix()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMySQL()) {
         if (this.selectState == state) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("SELECT");
         }

         if (this.insertState == state) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("INSERT");
         }

         if (this.updateState == state) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("REFERENCES");
         }
      } else if (dialect.isPostgreSQL()) {
         // Once isPostgreSQL is true the chain stops here. A failed server-version match returns
         // "" rather than falling through to the isPostgreSQLFamily branch.
         if (dialect.matchesServerVersion(4, DatabaseDialect.POSTGRES_FEATURE)) {
            if (this.selectState == state) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("SELECT");
            }

            if (this.insertState == state) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("INSERT");
            }

            if (this.updateState == state) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("UPDATE");
            }

            if (this.referencesState == state) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("REFERENCES");
            }
         }
      } else if (dialect.isPostgreSQLFamily()) {
         if (this.selectState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.insertState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (this.updateState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isGeneric()) {
      }

      // A dialect for which isGeneric is true, or one that matches no predicate, leaves the
      // builder empty and yields "".
      return builder.toString();
   }

   /**
    * Works like buildClause, but a type is listed only when this object holds it in state and
    * other holds a different state. Example with isMssql true and state GRANT: this.selectState
    * GRANT with other.selectState DENY gives "SELECT", while other.selectState GRANT gives "". The
    * chain tests fewer predicates than buildClause, and any dialect that reaches none of them
    * returns "".
    */
   private String buildDiffClause(DatabaseDialect dialect, ColumnPrivilege other, int state) {
      StringBuilder builder = new StringBuilder();
      if (dialect.isDB2()) {
         // The state of this object is tested first, and && stops there on a mismatch. other is
         // therefore dereferenced only when this field equals state, and a null other then throws
         // NullPointerException.
         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMssql()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         // REFERENCES is listed only when three conditions hold: the dialect version check,
         // this.referencesState == state, and a difference from other.
         if (dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE) && this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isOracle()) {
         if (this.insertState == state && this.insertState != other.insertState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseASE()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseAnywhere()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseIQ()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isInformix()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMySQL()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("SELECT");
         }

         if (this.insertState == state && this.insertState != other.insertState) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("INSERT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("REFERENCES");
         }
      } else if (dialect.isPostgreSQL()) {
         // A failed server-version match returns "", because the isPostgreSQLFamily branch is
         // never reached once isPostgreSQL is true.
         if (dialect.matchesServerVersion(4, DatabaseDialect.POSTGRES_FEATURE)) {
            if (this.selectState == state && this.selectState != other.selectState) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("SELECT");
            }

            if (this.insertState == state && this.insertState != other.insertState) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("INSERT");
            }

            if (this.updateState == state && this.updateState != other.updateState) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("UPDATE");
            }

            if (this.referencesState == state && this.referencesState != other.referencesState) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("REFERENCES");
            }
         }
      } else if (dialect.isPostgreSQLFamily()) {
         if (this.selectState == state && this.selectState != other.selectState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (this.insertState == state && this.insertState != other.insertState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (this.updateState == state && this.updateState != other.updateState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (this.referencesState == state && this.referencesState != other.referencesState) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isGeneric()) {
      }

      // An empty result means that no type both matched state and differed from other, or that the
      // dialect has no branch.
      return builder.toString();
   }

   /**
    * Static entry point for the grouped GRANT list of many columns. Each element of the raw
    * ArrayList is cast to ColumnPrivilege, so any other element type throws ClassCastException.
    * prefix and suffix are handed to ColumnQuoter.quoteColumn for every column.
    */
   public static String grantListClause(DatabaseDialect dialect, ArrayList list,
                                        String prefix, String suffix) {
      return buildListClause(dialect, list, 1, prefix, suffix);
   }

   /**
    * DENY version of grantListClause. No static wrapper exists for REVOKE, but buildListClause is
    * public and accepts 0 directly.
    */
   public static String denyListClause(DatabaseDialect dialect, ArrayList list,
                                       String prefix, String suffix) {
      return buildListClause(dialect, list, 2, prefix, suffix);
   }

   /**
    * Reports which privilege types appear anywhere in list. A type is listed once if at least one
    * element holds it in a state other than REVOKE, so GRANT and DENY both count. Example with
    * isOracle true: one element with selectState GRANT and another with updateState DENY gives
    * "UPDATE", because that branch never checks SELECT. An empty list gives "".
    */
   public static String summaryClause(DatabaseDialect dialect, ArrayList list, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder();
      if (dialect.isAzure()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         // The loop only raises flags from 0 to 1 and never clears them, so the order of elements
         // does not change the result.
         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            // The state is compared with REVOKE, not GRANT. Any value other than 0, including one
            // outside the three constants, sets the flag.
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         // The flags take only the values 0 and 1, so this != 0 test gives the same result as the
         // == 1 tests above it.
         if (hasReferences != 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2()) {
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2iSeries()) {
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isDB2zOS()) {
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMssql()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE) && hasReferences != 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isOracle()) {
         int hasInsert = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.insertState != REVOKE) {
               hasInsert = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasInsert == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseASE()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseAnywhere()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isSybaseIQ()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isInformix()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isMySQL()) {
         int hasSelect = 0;
         int hasUpdate = 0;
         int hasInsert = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.insertState != REVOKE) {
               hasInsert = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect != 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("SELECT");
         }

         if (hasUpdate != 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("UPDATE");
         }

         if (hasInsert != 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("INSERT");
         }

         if (hasReferences != 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("REFERENCES");
         }
      } else if (dialect.isPostgreSQL()) {
         // A failed server-version match leaves the summary empty, and the isPostgreSQLFamily
         // branch is not tried.
         if (dialect.matchesServerVersion(4, DatabaseDialect.POSTGRES_FEATURE)) {
            int hasSelect = 0;
            int hasInsert = 0;
            int hasUpdate = 0;
            int hasReferences = 0;

            for (int index = 0; index < list.size(); ++index) {
               ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
               if (privilege.selectState != REVOKE) {
                  hasSelect = 1;
               }

               if (privilege.insertState != REVOKE) {
                  hasInsert = 1;
               }

               if (privilege.updateState != REVOKE) {
                  hasUpdate = 1;
               }

               if (privilege.referencesState != REVOKE) {
                  hasReferences = 1;
               }
            }

            if (hasSelect == 1) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("SELECT");
            }

            if (hasInsert == 1) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("INSERT");
            }

            if (hasUpdate == 1) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("UPDATE");
            }

            if (hasReferences == 1) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("REFERENCES");
            }
         }
      } else if (dialect.isPostgreSQLFamily()) {
         int hasSelect = 0;
         int hasInsert = 0;
         int hasUpdate = 0;
         int hasReferences = 0;

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState != REVOKE) {
               hasSelect = 1;
            }

            if (privilege.insertState != REVOKE) {
               hasInsert = 1;
            }

            if (privilege.updateState != REVOKE) {
               hasUpdate = 1;
            }

            if (privilege.referencesState != REVOKE) {
               hasReferences = 1;
            }
         }

         if (hasSelect == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT");
         }

         if (hasInsert == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT");
         }

         if (hasUpdate == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE");
         }

         if (hasReferences == 1) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES");
         }
      } else if (dialect.isGeneric()) {
      }

      // Returns "" for an empty list, for a list in which every checked type is REVOKE, or for a
      // dialect with no branch.
      return builder.toString();
   }

   /**
    * Groups the columns of list by privilege type. Each element whose state for a type equals
    * state adds its quoted column to that type's buffer, and each non-empty buffer then becomes
    * KEYWORD(col, col). Columns keep the order of list, and one element can appear under several
    * types. Example with isMssql true and state GRANT, where element a has only selectState GRANT
    * and element b has selectState and updateState GRANT: the result is "SELECT(qa, qb),
    * UPDATE(qb)", where qa and qb are what ColumnQuoter.quoteColumn returns.
    */
   public static String buildListClause(DatabaseDialect dialect, ArrayList list, int state, String prefix, String suffix) {
      StringBuilder builder = new StringBuilder();
      if (dialect.isAzure()) {
         // A separate buffer per type lets a single pass over list fill every group before any
         // keyword is written.
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               // The whole element goes to ColumnQuoter.quoteColumn along with the dialect, prefix
               // and suffix, not just its column name.
               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         // A type with no matching element is left out entirely, so empty parentheses are never
         // written.
         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isDB2()) {
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isDB2iSeries()) {
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            // Produces the same output as the isDB2 branch, written as chained appends.
            builder.append("UPDATE(").append(updateColumns).append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(").append(referencesColumns).append(")");
         }
      } else if (dialect.isDB2zOS()) {
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isMssql()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (dialect.matchesVersion(4, DatabaseDialect.MSSQL_FEATURE) && privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isOracle()) {
         StringBuilder insertColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.insertState == state) {
               if (insertColumns.length() > 0) {
                  insertColumns.append(", ");
               }

               insertColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (insertColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT(");
            builder.append(insertColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isSybaseASE()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isSybaseAnywhere()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isSybaseIQ()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isInformix()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isMySQL()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder insertColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               ScriptTextUtil.appendSeparator(selectColumns, ", ");
               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               ScriptTextUtil.appendSeparator(updateColumns, ", ");
               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.insertState == state) {
               ScriptTextUtil.appendSeparator(insertColumns, ", ");
               insertColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               ScriptTextUtil.appendSeparator(referencesColumns, ", ");
               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("SELECT(").append(selectColumns).append(")");
         }

         if (updateColumns.length() > 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("UPDATE(").append(updateColumns).append(")");
         }

         if (insertColumns.length() > 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("INSERT(").append(insertColumns).append(")");
         }

         if (referencesColumns.length() > 0) {
            ScriptTextUtil.appendSeparator(builder, ", ");
            builder.append("REFERENCES(").append(referencesColumns).append(")");
         }
      } else if (dialect.isPostgreSQL()) {
         // A dialect that is isPostgreSQL but fails the server-version match returns "" instead of
         // reaching the isPostgreSQLFamily branch.
         if (dialect.matchesServerVersion(4, DatabaseDialect.POSTGRES_FEATURE)) {
            StringBuilder selectColumns = new StringBuilder();
            StringBuilder insertColumns = new StringBuilder();
            StringBuilder updateColumns = new StringBuilder();
            StringBuilder referencesColumns = new StringBuilder();

            for (int index = 0; index < list.size(); ++index) {
               ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
               if (privilege.selectState == state) {
                  if (selectColumns.length() > 0) {
                     selectColumns.append(", ");
                  }

                  selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
               }

               if (privilege.insertState == state) {
                  if (insertColumns.length() > 0) {
                     insertColumns.append(", ");
                  }

                  insertColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
               }

               if (privilege.updateState == state) {
                  if (updateColumns.length() > 0) {
                     updateColumns.append(", ");
                  }

                  updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
               }

               if (privilege.referencesState == state) {
                  if (referencesColumns.length() > 0) {
                     referencesColumns.append(", ");
                  }

                  referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
               }
            }

            if (selectColumns.length() > 0) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("SELECT(");
               builder.append(selectColumns);
               builder.append(")");
            }

            if (insertColumns.length() > 0) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("INSERT(");
               builder.append(insertColumns);
               builder.append(")");
            }

            if (updateColumns.length() > 0) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("UPDATE(");
               builder.append(updateColumns);
               builder.append(")");
            }

            if (referencesColumns.length() > 0) {
               if (builder.length() > 0) {
                  builder.append(", ");
               }

               builder.append("REFERENCES(");
               builder.append(referencesColumns);
               builder.append(")");
            }
         }
      } else if (dialect.isPostgreSQLFamily()) {
         StringBuilder selectColumns = new StringBuilder();
         StringBuilder insertColumns = new StringBuilder();
         StringBuilder updateColumns = new StringBuilder();
         StringBuilder referencesColumns = new StringBuilder();

         for (int index = 0; index < list.size(); ++index) {
            ColumnPrivilege privilege = (ColumnPrivilege)list.get(index);
            if (privilege.selectState == state) {
               if (selectColumns.length() > 0) {
                  selectColumns.append(", ");
               }

               selectColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.insertState == state) {
               if (insertColumns.length() > 0) {
                  insertColumns.append(", ");
               }

               insertColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.updateState == state) {
               if (updateColumns.length() > 0) {
                  updateColumns.append(", ");
               }

               updateColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }

            if (privilege.referencesState == state) {
               if (referencesColumns.length() > 0) {
                  referencesColumns.append(", ");
               }

               referencesColumns.append(ColumnQuoter.quoteColumn(dialect, privilege, prefix, suffix));
            }
         }

         if (selectColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("SELECT(");
            builder.append(selectColumns);
            builder.append(")");
         }

         if (insertColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("INSERT(");
            builder.append(insertColumns);
            builder.append(")");
         }

         if (updateColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("UPDATE(");
            builder.append(updateColumns);
            builder.append(")");
         }

         if (referencesColumns.length() > 0) {
            if (builder.length() > 0) {
               builder.append(", ");
            }

            builder.append("REFERENCES(");
            builder.append(referencesColumns);
            builder.append(")");
         }
      } else if (dialect.isGeneric()) {
      }

      // An empty list, a state that no element holds, or a dialect with no branch each give "".
      return builder.toString();
   }

   /**
    * Orders by ownerName, then _tableName, then _columnName, each compared as other's name against
    * this one's. As a result, an ascending sort places names in reverse lexical order. Example:
    * this owner "a" and other owner "b" gives "b".compareTo("a") = 1, which puts this after other.
    * Objects equal in all three names compare as 0. Any argument that is not a ColumnPrivilege,
    * including null, returns 1.
    */
   @Override
   public int compareTo(Object object) {
      if (object instanceof ColumnPrivilege) {
         ColumnPrivilege other = (ColumnPrivilege)object;
         // String.compareTo throws NullPointerException if either name is null, so the compared
         // names must be set on every object before sorting.
         if (other.ownerName.compareTo(this.ownerName) != 0) {
            return other.ownerName.compareTo(this.ownerName);
         } else if (other._tableName.compareTo(this._tableName) != 0) {
            return other._tableName.compareTo(this._tableName);
         } else if (other._columnName.compareTo(this._columnName) != 0) {
            return other._columnName.compareTo(this._columnName);
         } else {
            return other._columnName.compareTo(this._columnName);
         }
      } else {
         return 1;
      }
   }

   /**
    * Splits on commas with optional whitespace around them, by passing a null regex that
    * splitNamesBy replaces with its default pattern.
    */
   public static List<String> splitNames(String str) {
      return splitNamesBy(str, (String)null);
   }

   /**
    * Returns the distinct, trimmed, non-empty names in str, in the order they are first seen.
    * Example with the default pattern: " a , b,,a " splits into " a", "b", "", "a "; trimming
    * drops the empty piece and the second "a" is a duplicate, giving [a, b]. A custom regex is
    * treated as a Java regular expression, so a caller must escape characters such as | or .
    * there.
    */
   public static List<String> splitNamesBy(String str, String regex) {
      // A null str becomes "". Splitting "" yields one empty piece, which the trim check then
      // drops, so the result is an empty list.
      str = str == null ? "" : str;
      // The default pattern absorbs whitespace on both sides of each comma, and the trim below
      // removes any whitespace left at the ends of the string.
      regex = regex == null ? "\\s*[,]\\s*" : regex;
      List<String> names = new ArrayList<>();
      String[] parts;
      // split removes trailing empty pieces, so a str made only of separators, such as ",", gives
      // an empty array that the length test skips.
      if ((parts = str.split(regex)) != null && parts.length > 0) {
         int length = parts.length;

         for (int index = 0; index < length; ++index) {
            String name;
            // names.contains is a linear, case-sensitive scan, so "A" and "a" are both kept, and
            // removing duplicates takes quadratic time in the number of names. Each name stays at
            // the position of its first occurrence.
            if ((name = parts[index].trim()).length() > 0 && !names.contains(name)) {
               names.add(name);
            }
         }
      }

      // A new ArrayList is returned on each call, and the caller may change it freely.
      return names;
   }
}
