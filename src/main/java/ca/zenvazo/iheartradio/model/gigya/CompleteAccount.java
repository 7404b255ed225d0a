/*
 * Declares a read-only model of an account holder's email, first name and last name.
 */
package ca.zenvazo.iheartradio.model.gigya;

import com.dralanor.scratch.model.SCRATCHModel;

@SCRATCHModel
public interface CompleteAccount {

    String email();

    String firstName();

    String lastName();

}
