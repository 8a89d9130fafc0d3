package com.po.nimtTeamSpace;

import com.po.nimtTeamSpace.preferences.POPreferences;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SignInTest extends AppTest {
    @Test
    public void signInWithPinOpensHome() {
        TeamSpace_MenuActivity home = signIn("alice", "1234");
        assertEquals("1234", POPreferences.getLoginPIN(home));
    }
}
