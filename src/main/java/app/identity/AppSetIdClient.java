/*
 * Contract with a single method, getAppSetIdTask, whose result type is t_2.
 */
package app.identity;

import a6.t_2;

public interface AppSetIdClient {
    public abstract t_2 getAppSetIdTask();
}
